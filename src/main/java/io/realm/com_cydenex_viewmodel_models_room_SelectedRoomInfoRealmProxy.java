/*
 * Backs the SelectedRoomInfo model with a Realm row that holds one link column, selectedRoomInfo,
 * pointing at a RoomInfo row. The nested column-info class resolves that column's index from the
 * schema. The accessors read and write the link through a proxy state taken from the thread-local
 * object context that newProxyInstance fills just before construction. Static helpers build the
 * schema entry, import from JSON objects or streams, copy unmanaged objects into a Realm,
 * bulk-insert rows and make detached copies. Each helper hands the linked RoomInfo to the RoomInfo
 * proxy and passes along one cache keyed by source object, so an object reached twice maps to one
 * row or one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.SelectedRoomInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ViewHelper;

public class com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy extends SelectedRoomInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface {

    /**
     * Holds the link column's index and the table's highest column index, both resolved from one
     * schema and carried over whenever Realm asks for a mutable or immutable snapshot.
     */
    public static final class SelectedRoomInfoColumnInfo extends ColumnInfo {

        public long selectedRoomInfoIndex;
        public long maxColumnIndexValue;

        public SelectedRoomInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // One column is tracked, which matches the single addColumnDetails call below.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SelectedRoomInfo");
            this.selectedRoomInfoIndex = addColumnDetails("selectedRoomInfo", "selectedRoomInfo", objectSchemaInfo);
            // Taken from the same schema as the index; copy passes it to OsObjectBuilder to size
            // the new row.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * The base constructor copies the shared state, then copy fills the two longs. src must be
         * a SelectedRoomInfoColumnInfo, or the cast in copy throws ClassCastException.
         */
        public SelectedRoomInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SelectedRoomInfoColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SelectedRoomInfoColumnInfo src = (SelectedRoomInfoColumnInfo) rawSrc;
            final SelectedRoomInfoColumnInfo dst = (SelectedRoomInfoColumnInfo) rawDst;
            dst.selectedRoomInfoIndex = src.selectedRoomInfoIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned as is by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and the accessors dereference
     * them without checking.
     */
    public SelectedRoomInfoColumnInfo columnInfo;
    public ProxyState<SelectedRoomInfo> proxyState;

    public com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so an injected proxy never has its Realm or row replaced.
        if (this.proxyState != null) {
            return;
        }

        // The context holds values only between objectContext.set and clear in newProxyInstance,
        // so injection has to happen inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SelectedRoomInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SelectedRoomInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public RoomInfo realmGet$selectedRoomInfo() {
        // Throws if the Realm is closed or is used from a thread other than the one that opened
        // it.
        proxyState.getRealm$realm().checkIfValid();
        // A row with no link yields null, not an empty RoomInfo.
        if (proxyState.getRow$realm().isNullLink(columnInfo.selectedRoomInfoIndex)) {
            return null;
        }
        // Wraps the linked row in a RoomInfo proxy. false means defaults are not accepted, and the
        // empty list excludes no fields.
        return (RoomInfo) proxyState.getRealm$realm().get(RoomInfo.class, proxyState.getRow$realm().getLink(columnInfo.selectedRoomInfoIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$selectedRoomInfo(RoomInfo value) {
        // This branch only runs while the object is still being created, before
        // setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Without default values accepted, as newProxyInstance sets it up, any assignment
                // made during construction is dropped.
                return;
            }
            // createOrUpdateUsingJsonObject lists this field when the JSON carries it, so the JSON
            // value and not the default ends up in the row.
            if (proxyState.getExcludeFields$realm().contains("selectedRoomInfo")) {
                return;
            }
            // An unmanaged RoomInfo is first copied in so the link can point at a real row. The
            // cast to Realm means this path expects a Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.selectedRoomInfoIndex);
            } else {
                proxyState.checkValidObject(value);
                // The trailing true marks the link as a default value.
                row.getTable().setLink(columnInfo.selectedRoomInfoIndex, row.getIndex(), ViewHelper.getProxyRowIndex((RealmObjectProxy) value), true);
            }
            return;
        }

        // Normal path after construction; the Realm must still be open and on its own thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.selectedRoomInfoIndex);
            return;
        }
        // Throws unless the value is a managed, valid object of this same Realm. Unlike the
        // construction path, an unmanaged value is not copied in first.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.selectedRoomInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SelectedRoomInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectedRoomInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SelectedRoomInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SelectedRoomInfo";
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // One persisted property and zero computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SelectedRoomInfo", 1, 0);
        // The link targets RoomInfo, so RoomInfo has to be in the same schema.
        builder.addPersistedLinkProperty("selectedRoomInfo", RealmFieldType.OBJECT, "RoomInfo");
        return builder.build();
    }

    @SuppressWarnings("cast")
    public static SelectedRoomInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A key that is present, even with a null value, is excluded from defaults. With {}
        // nothing is excluded and the default field value stays. With {"selectedRoomInfo": null}
        // the key is excluded and the link is then cleared.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("selectedRoomInfo")) {
            excludeFields.add("selectedRoomInfo");
        }
        // true lets default values apply to every field not in excludeFields.
        SelectedRoomInfo obj = realm.createObjectInternal(SelectedRoomInfo.class, true, excludeFields);
        if (json.has("selectedRoomInfo")) {
            // An explicit JSON null clears the link; a missing key leaves it untouched.
            if (json.isNull("selectedRoomInfo")) {
                ((com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface) obj).realmSet$selectedRoomInfo(null);
            } else {
                // The nested object goes through the RoomInfo proxy with the same update flag.
                RoomInfo selectedRoomInfoObj = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("selectedRoomInfo"), update);
                ((com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface) obj).realmSet$selectedRoomInfo(selectedRoomInfoObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static SelectedRoomInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are first collected on a plain unmanaged object. The object is written to the
        // Realm only after the whole JSON object has been read.
        SelectedRoomInfo obj = new SelectedRoomInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("selectedRoomInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface) obj).realmSet$selectedRoomInfo(null);
                } else {
                    RoomInfo selectedRoomInfoObj = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface) obj).realmSet$selectedRoomInfo(selectedRoomInfoObj);
                }
            } else {
                // Unknown keys are skipped, so extra JSON fields do not fail the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // If the reader throws earlier, this object never reaches the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * An object already managed by a Realm at the same path comes back unchanged. One managed on
     * another thread throws. Otherwise the cache is checked and then copy runs.
     */
    public static SelectedRoomInfo copyOrUpdate(Realm realm, SelectedRoomInfoColumnInfo columnInfo, SelectedRoomInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = ((ProxyState)proxy.realmGet$proxyState()).getRealm$realm();
            if (otherRealm != null) {
                // Thread is checked before path, so a same-file object from another thread still
                // throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source object was already copied during the current operation, and its
        // proxy is reused.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SelectedRoomInfo) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static SelectedRoomInfo copy(Realm realm, SelectedRoomInfoColumnInfo columnInfo, SelectedRoomInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy can also be called directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SelectedRoomInfo) cachedRealmObject;
        }

        // No scalar fields are added to the builder, so the new row starts with only its empty
        // link.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(SelectedRoomInfo.class), columnInfo.maxColumnIndexValue, flags);


        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The cache key is the source object, so an unmanaged SelectedRoomInfo reached twice
        // produces a single row.
        cache.put(newObject, realmObjectCopy);

        // Finally add the field that references another Realm object
        RoomInfo selectedRoomInfoObj = ((com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface) newObject).realmGet$selectedRoomInfo();
        if (selectedRoomInfoObj == null) {
            realmObjectCopy.realmSet$selectedRoomInfo(null);
        } else {
            // A RoomInfo already copied in this operation is linked directly, without a second
            // copy.
            RoomInfo cachedselectedRoomInfo = (RoomInfo) cache.get(selectedRoomInfoObj);
            if (cachedselectedRoomInfo != null) {
                realmObjectCopy.realmSet$selectedRoomInfo(cachedselectedRoomInfo);
            } else {
                // Otherwise the RoomInfo proxy copies it, using RoomInfo's own column info from
                // this Realm's schema.
                realmObjectCopy.realmSet$selectedRoomInfo(com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.RoomInfoColumnInfo) realm.getSchema().getColumnInfo(RoomInfo.class), selectedRoomInfoObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns the row key. A managed object from a Realm at the same path gives back the value
     * from ViewHelper.getProxyRowIndex and adds no row.
     */
    public static long insert(Realm realm, SelectedRoomInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return ViewHelper.getProxyRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(SelectedRoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectedRoomInfoColumnInfo columnInfo = (SelectedRoomInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedRoomInfo.class);
        long objKey = OsObject.createRow(table);
        // Cached before the link is resolved, so a reference back to this object finds its key
        // instead of inserting again.
        cache.put(object, objKey);

        RoomInfo selectedRoomInfoObj = ((com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface) object).realmGet$selectedRoomInfo();
        if (selectedRoomInfoObj != null) {
            // The linked RoomInfo is inserted only if the cache has no key for it yet.
            Long cacheselectedRoomInfo = cache.get(selectedRoomInfoObj);
            if (cacheselectedRoomInfo == null) {
                cacheselectedRoomInfo = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insert(realm, selectedRoomInfoObj, cache);
            }
            // false marks the link as not a default. A null selectedRoomInfo leaves the new row's
            // link unset, unlike insertOrUpdate, which nullifies it explicitly.
            Table.nativeSetLink(tableNativePtr, columnInfo.selectedRoomInfoIndex, objKey, cacheselectedRoomInfo, false);
        }
        return objKey;
    }

    /**
     * Every element is cast to SelectedRoomInfo, and any other model throws ClassCastException.
     * Objects already in the cache are skipped, so duplicates in the iterator yield one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SelectedRoomInfo.class);
        table.getNativePtr();
        SelectedRoomInfoColumnInfo columnInfo = (SelectedRoomInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedRoomInfo.class);
        SelectedRoomInfo object = null;
        while (objects.hasNext()) {
            object = (SelectedRoomInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    // A managed object from a same-path Realm is mapped to its existing row index,
                    // and no row is created.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);

                RoomInfo selectedRoomInfoObj = ((com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface) object).realmGet$selectedRoomInfo();
                if (selectedRoomInfoObj != null) {
                    Long cacheselectedRoomInfo = cache.get(selectedRoomInfoObj);
                    if (cacheselectedRoomInfo == null) {
                        cacheselectedRoomInfo = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insert(realm, selectedRoomInfoObj, cache);
                    }
                    // Same link write as the single-object insert, made through the Table instance
                    // rather than the native pointer.
                    table.setLink(columnInfo.selectedRoomInfoIndex, objKey, cacheselectedRoomInfo, false);
                }
            }
        }
    }

    /**
     * Creates a new row rather than looking one up. It differs from insert by nullifying a null
     * link and by sending the RoomInfo through insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, SelectedRoomInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return ViewHelper.getProxyRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(SelectedRoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectedRoomInfoColumnInfo columnInfo = (SelectedRoomInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedRoomInfo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);

        RoomInfo selectedRoomInfoObj = ((com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface) object).realmGet$selectedRoomInfo();
        if (selectedRoomInfoObj != null) {
            Long cacheselectedRoomInfo = cache.get(selectedRoomInfoObj);
            if (cacheselectedRoomInfo == null) {
                cacheselectedRoomInfo = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insertOrUpdate(realm, selectedRoomInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.selectedRoomInfoIndex, objKey, cacheselectedRoomInfo, false);
        } else {
            // Clears the link explicitly when the source has no RoomInfo.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.selectedRoomInfoIndex, objKey);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same skipping of cached and same-path managed objects
     * as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SelectedRoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectedRoomInfoColumnInfo columnInfo = (SelectedRoomInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedRoomInfo.class);
        SelectedRoomInfo object = null;
        while (objects.hasNext()) {
            object = (SelectedRoomInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);

                RoomInfo selectedRoomInfoObj = ((com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface) object).realmGet$selectedRoomInfo();
                if (selectedRoomInfoObj != null) {
                    Long cacheselectedRoomInfo = cache.get(selectedRoomInfoObj);
                    if (cacheselectedRoomInfo == null) {
                        cacheselectedRoomInfo = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insertOrUpdate(realm, selectedRoomInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.selectedRoomInfoIndex, objKey, cacheselectedRoomInfo, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.selectedRoomInfoIndex, objKey);
                }
            }
        }
    }

    /**
     * Depth starts at the caller's currentDepth and grows by one per link followed. For example,
     * currentDepth 3 with maxDepth 2 returns null, and a null realmObject also returns null.
     */
    public static SelectedRoomInfo createDetachedCopy(SelectedRoomInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SelectedRoomInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SelectedRoomInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // An earlier copy made at the same or a shallower depth already reaches at least
                // as far, so it is reused.
                return (SelectedRoomInfo)cachedObject.object;
            }
            unmanagedObject = (SelectedRoomInfo)cachedObject.object;
            // Reached at a shallower depth this time, so the cached copy is refilled below. For
            // example, first seen at depth 2 with maxDepth 2, its link was copied with depth 3.
            // Seen again at depth 1, minDepth becomes 1 and the link is copied again with depth 2.
            cachedObject.minDepth = currentDepth;
        }
        // Deep copy of selectedRoomInfo
        ((com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface) unmanagedObject).realmSet$selectedRoomInfo(com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createDetachedCopy(((com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface) realmObject).realmGet$selectedRoomInfo(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    public static com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The constructor's injection reads this context, so set must come before new.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SelectedRoomInfo.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy obj = new com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy();
        // Cleared so a later proxy built on this thread cannot pick up this row.
        objectContext.clear();
        return obj;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a plain unmanaged SelectedRoomInfo never equals a
        // proxy.
        if (o == null || com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.class != o.getClass()) return false;

        com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy aSelectedRoomInfo = (com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSelectedRoomInfo.proxyState.getRealm$realm().getPath();
        // Two proxies are equal only when Realm path, table name and row index all match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.getRealmTableName(proxyState);
        String otherTableName = ViewHelper.getRealmTableName(aSelectedRoomInfo.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after path and table name.
        if (proxyState.getRow$realm().getIndex() != aSelectedRoomInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three values as equals, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getRealmTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For rowIndex 5 the high half is 0, so it adds
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            // A deleted or closed object prints this text instead of throwing.
            return "Invalid object";
        }
        StringBuilder stringBuilder = ViewHelper.newBuilderWithPair("SelectedRoomInfo = proxy[", "{selectedRoomInfo:");
        // Shows only whether the link is set, as RoomInfo or null, and never the linked object's
        // contents.
        return ViewHelper.appendThreeStrings(stringBuilder, realmGet$selectedRoomInfo() != null ? "RoomInfo" : "null", "}", "]");
    }
}
