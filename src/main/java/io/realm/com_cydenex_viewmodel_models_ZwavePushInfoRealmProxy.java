/*
 * Maps a ZwavePushInfo model with two int fields, pushType and pushId, onto a Realm table and
 * back. ZwavePushInfoColumnInfo resolves each field's column index from the schema once, and every
 * proxy accessor reads or writes its row through those indexes. newProxyInstance puts the realm,
 * row and column info into a thread-local context that realm$injectObjectContext reads when a
 * proxy is constructed. Other helpers build objects from JSON, copy plain objects into the realm,
 * write rows directly for bulk insert, and make plain snapshots of managed objects. Proxy identity
 * comes from the realm path, table name and row index, never from the field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.ZwavePushInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ViewHelper;

public class com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy extends ZwavePushInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface {

    /**
     * Holds the column index for each field of this class, so accessors never look columns up by
     * name. The two-column capacity passed to super matches the two addColumnDetails calls below.
     */
    public static final class ZwavePushInfoColumnInfo extends ColumnInfo {
        /**
         * Used as the column count when sizing the OsObjectBuilder in copy.
         */
        public long maxColumnIndexValue;
        public long pushTypeIndex;
        public long pushIdIndex;

        /**
         * Looks up both columns by name in the "ZwavePushInfo" object schema, so the names must
         * match those registered in createExpectedObjectSchemaInfo.
         */
        public ZwavePushInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ZwavePushInfo");
            this.pushTypeIndex = addColumnDetails("pushType", "pushType", objectSchemaInfo);
            this.pushIdIndex = addColumnDetails("pushId", "pushId", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor: the base class copies its own state, then copy(src, this) fills in the
         * three index fields from src.
         */
        public ZwavePushInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ZwavePushInfoColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            ZwavePushInfoColumnInfo src = (ZwavePushInfoColumnInfo) rawSrc;
            ZwavePushInfoColumnInfo dst = (ZwavePushInfoColumnInfo) rawDst;
            dst.pushTypeIndex = src.pushTypeIndex;
            dst.pushIdIndex = src.pushIdIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads, from createExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields are set only by realm$injectObjectContext, and every accessor assumes they are
     * non-null.
     */
    public ZwavePushInfoColumnInfo columnInfo;
    public ProxyState<ZwavePushInfo> proxyState;

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ZwavePushInfo";
    }

    /**
     * Marking construction finished moves the setters from the under-construction branch to the
     * branch that writes straight to the row.
     */
    public com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check makes injection happen once per proxy. The context must already hold this
        // proxy's realm, row and column info, which newProxyInstance puts in place before it
        // constructs the proxy.
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            this.columnInfo = (ZwavePushInfoColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public int realmGet$pushType() {
        // Checks that the realm is still open and on the right thread before reading. The column
        // holds a long, and casting it to int keeps only the low 32 bits.
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.pushTypeIndex);
    }

    @Override
    public void realmSet$pushType(int value) {
        // While the proxy is being built, a value is written only if the context accepts defaults,
        // and it is then written through the table with the default flag set. Otherwise the call
        // does nothing. After construction, the realm is checked and the row is written directly.
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setLong(this.columnInfo.pushTypeIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.pushTypeIndex, value);
        }
    }

    @Override
    public int realmGet$pushId() {
        // Same read path as realmGet$pushType, but from the pushId column.
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.pushIdIndex);
    }

    @Override
    public void realmSet$pushId(int value) {
        // Same two branches as realmSet$pushType, for the pushId column.
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setLong(this.columnInfo.pushIdIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.pushIdIndex, value);
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for two persisted properties and no computed ones. Each property is
        // an INTEGER that is not a primary key, not indexed and required, so neither field can
        // hold null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ZwavePushInfo", 2, 0);
        builder.addPersistedProperty("pushType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("pushId", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static ZwavePushInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ZwavePushInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * Creates the managed row first, then copies only the keys present in json. A missing key
     * leaves that column at the value the new row got, and a JSON null throws. The update flag is
     * not read. Example: {"pushType":3} sets pushType to 3 and leaves pushId untouched.
     */
    public static ZwavePushInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        ZwavePushInfo obj = realm.createObjectInternal(ZwavePushInfo.class, true, Collections.emptyList());
        com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface objProxy = obj;
        if (json.has("pushType")) {
            if (json.isNull("pushType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pushType' to null.");
            }
            objProxy.realmSet$pushType(json.getInt("pushType"));
        }
        if (json.has("pushId")) {
            if (json.isNull("pushId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pushId' to null.");
            }
            objProxy.realmSet$pushId(json.getInt("pushId"));
        }
        return obj;
    }

    @TargetApi(11)
    public static ZwavePushInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        ZwavePushInfo obj = new ZwavePushInfo();
        com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface objProxy = obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("pushType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'pushType' to null.");
                }
                objProxy.realmSet$pushType(reader.nextInt());
            } else if (!name.equals("pushId")) {
                reader.skipValue();
            } else if (reader.peek() == JsonToken.NULL) {
                throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'pushId' to null.");
            } else {
                objProxy.realmSet$pushId(reader.nextInt());
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * A proxy owned by a Realm on another thread is rejected, and a proxy already in a realm with
     * the same path is returned unchanged. Any other object is looked up in the cache, so a source
     * object seen earlier in the same operation maps to its existing managed copy instead of a new
     * row.
     */
    public static ZwavePushInfo copyOrUpdate(Realm realm, ZwavePushInfoColumnInfo columnInfo, ZwavePushInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            } else if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ZwavePushInfo) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static ZwavePushInfo createDetachedCopy(ZwavePushInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth beyond maxDepth or a null input yields null rather than a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        ZwavePushInfo unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The cache records the shallowest depth at which each source was copied. A hit at the
        // same or a greater depth returns the earlier copy as it is. A hit at a smaller depth
        // reuses that object, lowers minDepth and copies the fields again. Example: a copy cached
        // at depth 2 and met again at depth 1 gets minDepth 1 and is refilled.
        if (cachedObject == null) {
            unmanagedObject = new ZwavePushInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (ZwavePushInfo) cachedObject.object;
        } else {
            unmanagedObject = (ZwavePushInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface unmanagedCopy = unmanagedObject;
        com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface realmSource = realmObject;
        unmanagedCopy.realmSet$pushType(realmSource.realmGet$pushType());
        unmanagedCopy.realmSet$pushId(realmSource.realmGet$pushId());
        return unmanagedObject;
    }

    /**
     * Writes both fields into a new row in one OsObjectBuilder call, then wraps the row in a
     * proxy. Caching newObject against that proxy makes a repeated source resolve to the same
     * managed object.
     */
    public static ZwavePushInfo copy(Realm realm, ZwavePushInfoColumnInfo columnInfo, ZwavePushInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ZwavePushInfo) cachedRealmObject;
        }
        com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface realmObjectSource = newObject;
        Table table = realm.getTable(ZwavePushInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.pushTypeIndex, Integer.valueOf(realmObjectSource.realmGet$pushType()));
        builder.addInteger(columnInfo.pushIdIndex, Integer.valueOf(realmObjectSource.realmGet$pushId()));
        com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    public static long insert(Realm realm, ZwavePushInfo object, Map<RealmModel, Long> cache) {
        // An object that is already managed in this realm's file is not written again, and its
        // existing row index is returned.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return ViewHelper.getProxyRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(ZwavePushInfo.class);
        long tableNativePtr = table.getNativePtr();
        ZwavePushInfoColumnInfo columnInfo = (ZwavePushInfoColumnInfo) realm.getSchema().getColumnInfo(ZwavePushInfo.class);
        // Creates a new row and writes both values with the default flag off. The row index is
        // cached against the source object and returned.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, Long.valueOf(rowIndex));
        com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface pojoObject = object;
        Table.nativeSetLong(tableNativePtr, columnInfo.pushTypeIndex, rowIndex, pojoObject.realmGet$pushType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pushIdIndex, rowIndex, pojoObject.realmGet$pushId(), false);
        return rowIndex;
    }

    /**
     * Looks up the table and column info once for the whole batch. Objects already in the cache
     * are skipped, so an object repeated in the iterator is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ZwavePushInfo.class);
        long tableNativePtr = table.getNativePtr();
        ZwavePushInfoColumnInfo columnInfo = (ZwavePushInfoColumnInfo) realm.getSchema().getColumnInfo(ZwavePushInfo.class);
        while (objects.hasNext()) {
            ZwavePushInfo object = (ZwavePushInfo) objects.next();
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    // A managed object from this realm contributes only its existing row index to
                    // the cache, and nothing is written for it.
                    cache.put(object, Long.valueOf(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    long rowIndex = OsObject.createRow(table);
                    cache.put(object, Long.valueOf(rowIndex));
                    com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface pojoObject = object;
                    Table.nativeSetLong(tableNativePtr, columnInfo.pushTypeIndex, rowIndex, pojoObject.realmGet$pushType(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.pushIdIndex, rowIndex, pojoObject.realmGet$pushId(), false);
                }
            }
        }
    }

    /**
     * The schema has no primary key, so there is no existing row to match. This takes the same
     * steps as insert and creates a fresh row for each unmanaged object.
     */
    public static long insertOrUpdate(Realm realm, ZwavePushInfo object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return ViewHelper.getProxyRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(ZwavePushInfo.class);
        long tableNativePtr = table.getNativePtr();
        ZwavePushInfoColumnInfo columnInfo = (ZwavePushInfoColumnInfo) realm.getSchema().getColumnInfo(ZwavePushInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, Long.valueOf(rowIndex));
        com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface pojoObject = object;
        Table.nativeSetLong(tableNativePtr, columnInfo.pushTypeIndex, rowIndex, pojoObject.realmGet$pushType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pushIdIndex, rowIndex, pojoObject.realmGet$pushId(), false);
        return rowIndex;
    }

    /**
     * Same per-object steps as the batch insert: skip objects already cached, record the row index
     * of managed ones, create and fill a row for the rest.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ZwavePushInfo.class);
        long tableNativePtr = table.getNativePtr();
        ZwavePushInfoColumnInfo columnInfo = (ZwavePushInfoColumnInfo) realm.getSchema().getColumnInfo(ZwavePushInfo.class);
        while (objects.hasNext()) {
            ZwavePushInfo object = (ZwavePushInfo) objects.next();
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    cache.put(object, Long.valueOf(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    long rowIndex = OsObject.createRow(table);
                    cache.put(object, Long.valueOf(rowIndex));
                    com_cydenex_viewmodel_models_ZwavePushInfoRealmProxyInterface pojoObject = object;
                    Table.nativeSetLong(tableNativePtr, columnInfo.pushTypeIndex, rowIndex, pojoObject.realmGet$pushType(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.pushIdIndex, rowIndex, pojoObject.realmGet$pushId(), false);
                }
            }
        }
    }

    /**
     * Loads the thread-local context that realm$injectObjectContext reads during construction,
     * with defaults off and no excluded fields. Clearing it afterwards keeps the next proxy built
     * on this thread from picking up this row.
     */
    public static com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ZwavePushInfo.class), false, Collections.emptyList());
        com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy obj = new com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    @Override
    public String toString() {
        // A deleted object or a closed realm gives "Invalid object" instead of a read that would
        // throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Both values are read through the getters, which check the realm again.
        return ViewHelper.appendTwoStringsBuild(ViewHelper.newBuilderWithPair("ZwavePushInfo = proxy[", "{pushType:").append(realmGet$pushType()).append("}").append(",").append("{pushId:").append(realmGet$pushId()), "}", "]");
    }

    @Override
    public int hashCode() {
        // Hashes row identity, not field values: realm path, then table name, then row index,
        // combined with 17 and 31. The row index is folded by XOR of its high and low 32 bits, so
        // for row 5 that term is 5.
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getRealmTableName(this.proxyState);
        long rowIndex = this.proxyState.getRow$realm().getIndex();
        return 31 * (31 * ((31 * 17) + (realmName != null ? realmName.hashCode() : 0)) + (tableName != null ? tableName.hashCode() : 0)) + ((int) ((rowIndex >>> 32) ^ rowIndex));
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when their realm path, table name and row index all match,
        // regardless of field values. Two rows with the same pushType and pushId are therefore not
        // equal.
        if (this == o) {
            return true;
        }
        // A plain ZwavePushInfo is never equal to a proxy, because the classes must match exactly.
        if (o == null || com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.class != o.getClass()) {
            return false;
        }
        com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy aZwavePushInfo = (com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy) o;
        String path = this.proxyState.getRealm$realm().getPath();
        String otherPath = aZwavePushInfo.proxyState.getRealm$realm().getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = ViewHelper.getRealmTableName(this.proxyState);
        String otherTableName = ViewHelper.getRealmTableName(aZwavePushInfo.proxyState);
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        if (this.proxyState.getRow$realm().getIndex() != aZwavePushInfo.proxyState.getRow$realm().getIndex()) {
            return false;
        }
        return true;
    }
}
