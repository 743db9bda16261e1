/*
 * Maps a SelectCameraInfo model, whose only stored field is a link to one CameraInfo, onto a Realm
 * table row. Managed instances read and write that link through a ProxyState.
 * realm$injectObjectContext fills the ProxyState from the thread's object context, which
 * newProxyInstance sets just before construction and clears just after. The static methods copy
 * unmanaged objects into a Realm, build managed objects from JSON, make detached copies and insert
 * rows directly. Each of them recurses into the CameraInfo proxy for the link and shares a cache
 * map, so an object reached twice is handled once. Equality and hashing follow the row's Realm
 * path, table and index, not field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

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

/**
 * A managed SelectCameraInfo whose getter and setter go to the underlying row instead of the
 * inherited field. columnInfo and proxyState stay null until realm$injectObjectContext runs.
 */
public class com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy extends SelectCameraInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface {

    /**
     * Holds the column index of the cameraInfo link, looked up by name in the schema, plus the
     * table's highest column index.
     */
    public static final class SelectCameraInfoColumnInfo extends ColumnInfo {
        public long cameraInfoIndex;
        public long maxColumnIndexValue;

        public SelectCameraInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for the single column registered below.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SelectCameraInfo");
            this.cameraInfoIndex = addColumnDetails("cameraInfo", "cameraInfo", objectSchemaInfo);
            // Used by copy to size the OsObjectBuilder for a new row.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * The super call applies the mutable flag, then copy transfers both indices from src.
         */
        public SelectCameraInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SelectCameraInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be SelectCameraInfoColumnInfo instances, or the casts throw
         * ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SelectCameraInfoColumnInfo src = (SelectCameraInfoColumnInfo) rawSrc;
            final SelectCameraInfoColumnInfo dst = (SelectCameraInfoColumnInfo) rawDst;
            dst.cameraInfoIndex = src.cameraInfoIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    public static final class ClassNameHelper {
        /**
         * The same name is used for the schema entry in createExpectedObjectSchemaInfo and is
         * returned by getSimpleClassName.
         */
        public static final String INTERNAL_CLASS_NAME = "SelectCameraInfo";
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this shared instance.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    public SelectCameraInfoColumnInfo columnInfo;
    public ProxyState<SelectCameraInfo> proxyState;

    /**
     * Expects proxyState to be set already by realm$injectObjectContext. Marking construction
     * finished moves later realmSet$cameraInfo calls from the default-value path to the direct
     * row-write path.
     */
    public com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per instance: a non-null proxyState means the context was already
        // taken.
        if (this.proxyState != null) {
            return;
        }
        // The thread-local context carries the Realm, row, column info and default-value settings
        // that newProxyInstance stored before calling the constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SelectCameraInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SelectCameraInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public CameraInfo realmGet$cameraInfo() {
        proxyState.getRealm$realm().checkIfValid();
        // A link column with no target yields null rather than an object.
        if (proxyState.getRow$realm().isNullLink(columnInfo.cameraInfoIndex)) {
            return null;
        }
        // Wraps the linked row as a managed CameraInfo in the same Realm.
        return proxyState.getRealm$realm().get(CameraInfo.class, proxyState.getRow$realm().getLink(columnInfo.cameraInfoIndex), false, Collections.<String>emptyList());
    }

    /**
     * Has two paths. During construction the value is a default and is applied only when allowed.
     * Afterwards it is an ordinary write to the row.
     */
    public void realmSet$cameraInfo(CameraInfo value) {
        if (proxyState.isUnderConstruction()) {
            // Defaults are skipped unless the context accepts them. Fields listed for exclusion
            // are left for the caller to set, as createOrUpdateUsingJsonObject does for
            // cameraInfo.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("cameraInfo")) {
                return;
            }
            // An unmanaged CameraInfo is first copied into this Realm, so the link can point at a
            // real row.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.cameraInfoIndex);
            } else {
                proxyState.checkValidObject(value);
                // The trailing true marks this write as a default value.
                row.getTable().setLink(columnInfo.cameraInfoIndex, row.getIndex(), ViewHelper.getProxyRowIndex((RealmObjectProxy) value), true);
            }
            return;
        }

        // Fails if the Realm is no longer valid, before any row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.cameraInfoIndex);
            return;
        }
        // The value must pass checkValidObject before it is cast to RealmObjectProxy and its row
        // index read.
        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.cameraInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * The context must be set before the constructor runs and cleared right after, so a later
     * construction on the same thread cannot pick up this row.
     */
    public static com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SelectCameraInfo.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy proxyObject = new com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Creates a fresh row and copies newObject's link into it. The new proxy is cached under
     * newObject before the link is followed, so a cycle leading back to newObject resolves to this
     * row instead of recursing forever.
     */
    @SuppressWarnings("cast")
    public static SelectCameraInfo copy(Realm realm, SelectCameraInfoColumnInfo columnInfo, SelectCameraInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Check if an equivalent Realm object is already cached
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SelectCameraInfo) cachedRealmObject;
        }

        Table table = realm.getTable(SelectCameraInfo.class);
        // OsObjectBuilder, sized by maxColumnIndexValue, creates an empty row, which
        // newProxyInstance wraps.
        SelectCameraInfo realmObject = newProxyInstance(realm, new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags).createNewObject());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        CameraInfo cameraInfoObj = newObject.realmGet$cameraInfo();
        if (cameraInfoObj == null) {
            realmObject.realmSet$cameraInfo(null);
        } else {
            // A CameraInfo already copied in this call is reused. Otherwise it goes through its
            // own proxy's copyOrUpdate with the same update flag, cache and flags.
            CameraInfo cachedcameraInfo = (CameraInfo) cache.get(cameraInfoObj);
            if (cachedcameraInfo != null) {
                realmObject.realmSet$cameraInfo(cachedcameraInfo);
            } else {
                realmObject.realmSet$cameraInfo(com_cydenex_viewmodel_models_CameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraInfoRealmProxy.CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class), cameraInfoObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    /**
     * Returns newObject unchanged when it is already managed by a Realm at the same path, and
     * rejects a managed object from another thread's Realm. Anything else is taken from the cache
     * or, if absent, copied.
     */
    public static SelectCameraInfo copyOrUpdate(Realm realm, SelectCameraInfoColumnInfo columnInfo, SelectCameraInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (newObject instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) newObject;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)newObject).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object already lives here, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SelectCameraInfo) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, newObject, update, cache, flags);
        }
    }

    /**
     * Builds an unmanaged copy down to maxDepth levels of links. With maxDepth 0, the object at
     * depth 0 is copied but its cameraInfo is requested at depth 1, which returns null, so the
     * copy has no link.
     */
    public static SelectCameraInfo createDetachedCopy(SelectCameraInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records the shallowest depth at which each object was copied.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SelectCameraInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SelectCameraInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object reached before at the same or a shallower depth already has at least as
            // many levels copied, so it is returned as is. An object reached now at a shallower
            // depth keeps its copy but has its link rebuilt with the larger depth budget; for
            // example, minDepth 3 and currentDepth 1 lowers minDepth to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (SelectCameraInfo) cachedObject.object;
            }
            unmanagedObject = (SelectCameraInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Deep copy of cameraInfo
        unmanagedObject.realmSet$cameraInfo(com_cydenex_viewmodel_models_CameraInfoRealmProxy.createDetachedCopy(realmObject.realmGet$cameraInfo(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Declares the schema this proxy expects: class SelectCameraInfo with one persisted link
     * property cameraInfo of type OBJECT targeting CameraInfo.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SelectCameraInfo", 1, 0);
        builder.addPersistedLinkProperty("cameraInfo", RealmFieldType.OBJECT, "CameraInfo");
        return builder.build();
    }

    /**
     * Creates a managed object and fills its link from json. A missing key leaves whatever
     * creation set, a JSON null clears the link, and a nested object becomes a CameraInfo through
     * that proxy, honouring update.
     */
    @SuppressWarnings("cast")
    public static SelectCameraInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Listing cameraInfo as excluded stops realmSet$cameraInfo from applying a default during
        // creation when json will supply the value.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("cameraInfo")) {
            excludeFields.add("cameraInfo");
        }
        SelectCameraInfo obj = (SelectCameraInfo) realm.createObjectInternal(SelectCameraInfo.class, true, excludeFields);
        if (json.has("cameraInfo")) {
            if (json.isNull("cameraInfo")) {
                ((com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface) obj).realmSet$cameraInfo(null);
            } else {
                CameraInfo cameraInfoObj = com_cydenex_viewmodel_models_CameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("cameraInfo"), update);
                ((com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface) obj).realmSet$cameraInfo(cameraInfoObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged SelectCameraInfo, then copies it into realm. Keys
     * other than cameraInfo are skipped together with their values.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static SelectCameraInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SelectCameraInfo obj = new SelectCameraInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cameraInfo")) {
                // A null token still has to be consumed, so the reader moves on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface) obj).realmSet$cameraInfo(null);
                } else {
                    // The nested object is read from the same reader, which is left at the next
                    // name.
                    CameraInfo cameraInfoObj = com_cydenex_viewmodel_models_CameraInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface) obj).realmSet$cameraInfo(cameraInfoObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The caller gets the managed copy, not obj.
        return realm.copyToRealm(obj);
    }

    public static SelectCameraInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectCameraInfoColumnInfo(schemaInfo);
    }

    /**
     * Writes object as a new row without building a proxy and returns its row index. An object
     * already managed in this Realm is not written again; its existing row index is returned. A
     * null cameraInfo leaves the new row's link unset.
     */
    public static long insert(Realm realm, SelectCameraInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getProxyRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return ViewHelper.getProxyRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(SelectCameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectCameraInfoColumnInfo columnInfo = (SelectCameraInfoColumnInfo) realm.getSchema().getColumnInfo(SelectCameraInfo.class);
        long rowIndex = OsObject.createRow(table);
        // Caching the row before following the link lets a cycle back to object reuse this row
        // index.
        cache.put(object, rowIndex);
        Long cameraInfoIndex;
        CameraInfo cameraInfoObj = object.realmGet$cameraInfo();
        if (cameraInfoObj != null) {
            // A CameraInfo already inserted with this cache links to its recorded row; otherwise
            // it is inserted now.
            cameraInfoIndex = cache.get(cameraInfoObj);
            if (cameraInfoIndex == null) {
                cameraInfoIndex = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insert(realm, cameraInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.cameraInfoIndex, rowIndex, cameraInfoIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Objects already in cache, including repeats in the iterator, are
     * skipped. Objects already managed in this Realm are recorded under their existing row index
     * without being written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SelectCameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectCameraInfoColumnInfo columnInfo = (SelectCameraInfoColumnInfo) realm.getSchema().getColumnInfo(SelectCameraInfo.class);
        SelectCameraInfo object = null;
        while (objects.hasNext()) {
            object = (SelectCameraInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getProxyRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                CameraInfo cameraInfoObj = ((com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface) object).realmGet$cameraInfo();
                if (cameraInfoObj != null) {
                    Long cameraInfoIndex = cache.get(cameraInfoObj);
                    if (cameraInfoIndex == null) {
                        cameraInfoIndex = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insert(realm, cameraInfoObj, cache);
                    }
                    table.setLink(columnInfo.cameraInfoIndex, rowIndex, cameraInfoIndex, false);
                }
            }
        }
    }

    /**
     * Same as the single insert, except the CameraInfo is written through insertOrUpdate and a
     * null cameraInfo explicitly clears the link on the new row.
     */
    public static long insertOrUpdate(Realm realm, SelectCameraInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getProxyRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return ViewHelper.getProxyRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(SelectCameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectCameraInfoColumnInfo columnInfo = (SelectCameraInfoColumnInfo) realm.getSchema().getColumnInfo(SelectCameraInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Long cameraInfoIndex;
        CameraInfo cameraInfoObj = object.realmGet$cameraInfo();
        if (cameraInfoObj != null) {
            cameraInfoIndex = cache.get(cameraInfoObj);
            if (cameraInfoIndex == null) {
                cameraInfoIndex = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, cameraInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.cameraInfoIndex, rowIndex, cameraInfoIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.cameraInfoIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, skipping cached and already-managed objects in the same way as
     * the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SelectCameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectCameraInfoColumnInfo columnInfo = (SelectCameraInfoColumnInfo) realm.getSchema().getColumnInfo(SelectCameraInfo.class);
        SelectCameraInfo object = null;
        while (objects.hasNext()) {
            object = (SelectCameraInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getProxyRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                CameraInfo cameraInfoObj = ((com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface) object).realmGet$cameraInfo();
                if (cameraInfoObj != null) {
                    Long cameraInfoIndex = cache.get(cameraInfoObj);
                    if (cameraInfoIndex == null) {
                        cameraInfoIndex = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, cameraInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.cameraInfoIndex, rowIndex, cameraInfoIndex, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.cameraInfoIndex, rowIndex);
                }
            }
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static String getSimpleClassName() {
        return "SelectCameraInfo";
    }

    /**
     * Exposes proxyState so that copyOrUpdate and realmSet$cameraInfo can reach another object's
     * Realm and row.
     */
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints a fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The link is shown only as the word CameraInfo or null; the linked object's fields are
        // not printed.
        StringBuilder stringBuilder = ViewHelper.newBuilderWithPair("SelectCameraInfo = proxy[", "{cameraInfo:");
        return ViewHelper.appendAndBuild(stringBuilder, realmGet$cameraInfo() != null ? "CameraInfo" : "null", "}", "]");
    }

    /**
     * Derived from the Realm path, table name and row index, the same three values equals
     * compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getRealmTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its high and low halves. An index of 5
        // contributes 5, and an index of 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the exact same proxy class and point at the same row
     * index, in the same table, of the Realm at the same path. Field values are not compared.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a plain unmanaged SelectCameraInfo is never
        // equal to a proxy.
        if (o == null || com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.class != o.getClass()) return false;

        com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy object = (com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = object.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.getRealmTableName(proxyState);
        String otherTableName = ViewHelper.getRealmTableName(object.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != object.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
