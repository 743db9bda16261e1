/*
 * Backs the SceneRoomMap model with one row of a Realm table that has five columns: an integer
 * primary key room_id, a nullable room_name and three required integer node ids. Column positions
 * are resolved once per schema into SceneRoomMapColumnInfo, and each proxy instance reads and
 * writes its ProxyState row through those positions. Static helpers move unmanaged objects or JSON
 * into the table (copy, copyOrUpdate, insert, insertOrUpdate and the two JSON creators) and turn
 * managed rows back into plain objects (createDetachedCopy). Every proxy constructed here is
 * created right after BaseRealm.objectContext is set for the current thread, because
 * realm$injectObjectContext takes the realm, the row and the column info from that context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.scene.SceneRoomMap;

import io.realm.exceptions.RealmException;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ViewHelper;

/**
* 房间地图
*/
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy extends SceneRoomMap
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface {

    /**
     * Caches the column index of each persisted field for one schema, so accessors never look
     * columns up by name; the five index fields and maxColumnIndexValue must all be carried across
     * in copy.
     */
    public static final class SceneRoomMapColumnInfo extends ColumnInfo {
        public long room_idIndex;
        public long room_nameIndex;
        public long temperature_nodeIdIndex;
        public long humi_nodeIdIndex;
        public long lux_nodeIdIndex;
        public long maxColumnIndexValue;

        /**
         * Resolves each field's column in the "SceneRoomMap" object schema; super(5) matches the
         * five columns registered below, and the highest column index is kept for the
         * OsObjectBuilder calls in copy and update.
         */
        public SceneRoomMapColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SceneRoomMap");
            this.room_idIndex = addColumnDetails("room_id", "room_id", objectSchemaInfo);
            this.room_nameIndex = addColumnDetails("room_name", "room_name", objectSchemaInfo);
            this.temperature_nodeIdIndex = addColumnDetails("temperature_nodeId", "temperature_nodeId", objectSchemaInfo);
            this.humi_nodeIdIndex = addColumnDetails("humi_nodeId", "humi_nodeId", objectSchemaInfo);
            this.lux_nodeIdIndex = addColumnDetails("lux_nodeId", "lux_nodeId", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * The base class copies its own state with the requested mutability, then copy(src, this)
         * fills in the subclass index fields, which the base class does not know about.
         */
        public SceneRoomMapColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SceneRoomMapColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SceneRoomMapColumnInfo src = (SceneRoomMapColumnInfo) rawSrc;
            final SceneRoomMapColumnInfo dst = (SceneRoomMapColumnInfo) rawDst;
            dst.room_idIndex = src.room_idIndex;
            dst.room_nameIndex = src.room_nameIndex;
            dst.temperature_nodeIdIndex = src.temperature_nodeIdIndex;
            dst.humi_nodeIdIndex = src.humi_nodeIdIndex;
            dst.lux_nodeIdIndex = src.lux_nodeIdIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; it describes the table shape that this proxy expects the
     * stored schema to have.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread-local context; every accessor dereferences
     * it to find its column.
     */
    public SceneRoomMapColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags for this instance; getters and setters all go
     * through it.
     */
    public ProxyState<SceneRoomMap> proxyState;

    /**
     * Expects proxyState to be filled already, as realm$injectObjectContext does from the
     * thread-local context; once construction is marked finished, setters stop taking the
     * default-value path and write straight to the row.
     */
    public com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return keeps a proxy that is already bound from being rebound to whatever the
        // thread-local context holds now, so a second call does nothing.
        if (this.proxyState != null) {
            return;
        }
        // The caller must have populated this per-thread context before construction (see
        // newProxyInstance); it supplies the realm, the row, the column info, the default-value
        // flag and the excluded-field list.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SceneRoomMapColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SceneRoomMap>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$room_id() {
        // The validity check runs before every read and write, so a realm that is no longer usable
        // fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit long, and the narrowing cast keeps only its low 32 bits to
        // fit the int field.
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_idIndex);
    }

    @Override
    public void realmSet$room_id(int value) {
        // During construction the key already came from row creation, so any write here is
        // dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction any assignment throws, because the row's identity is its primary
        // key value.
        throw new RealmException("Primary key field 'room_id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$room_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.room_nameIndex);
    }

    @Override
    public void realmSet$room_name(String value) {
        // During construction a write counts as a field default: it is applied only when the
        // context accepts default values, and it goes through the Table setters with the default
        // flag set to true instead of the Row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null value uses setNull because this column is declared nullable; the three
            // integer setters have no null branch because those columns are required.
            if (value == null) {
                row.getTable().setNull(columnInfo.room_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.room_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.room_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.room_nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$temperature_nodeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.temperature_nodeIdIndex);
    }

    @Override
    public void realmSet$temperature_nodeId(int value) {
        // Follows the same default-value rule as room_name; the trailing true on the Table setter
        // marks the write as a default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.temperature_nodeIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The normal path, used after construction, writes straight to the bound row.
        proxyState.getRow$realm().setLong(columnInfo.temperature_nodeIdIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$humi_nodeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.humi_nodeIdIndex);
    }

    @Override
    public void realmSet$humi_nodeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.humi_nodeIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.humi_nodeIdIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$lux_nodeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.lux_nodeIdIndex);
    }

    @Override
    public void realmSet$lux_nodeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lux_nodeIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lux_nodeIdIndex, value);
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is told to expect five persisted and zero computed properties; the three
        // flags on each property mean primary key, indexed and required. room_id sets all three,
        // room_name sets none and so may be null, and the node ids are only required.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SceneRoomMap", 5, 0);
        builder.addPersistedProperty("room_id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("room_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("temperature_nodeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("humi_nodeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lux_nodeId", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The indices come from the supplied schema, so they match the columns of the file that is
     * actually open.
     */
    public static SceneRoomMapColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SceneRoomMapColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SceneRoomMap";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SceneRoomMap";
    }

    /**
     * When update is true, this finds an existing row by room_id and binds a proxy to it;
     * otherwise it creates a new row with the key. It then sets only the keys present in the JSON,
     * so absent fields keep their current or default values. Example: with update true, json
     * {"room_id":3,"lux_nodeId":9} and row 3 present, only lux_nodeId changes.
     */
    @SuppressWarnings("cast")
    public static SceneRoomMap createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(SceneRoomMap.class);
            SceneRoomMapColumnInfo columnInfo = (SceneRoomMapColumnInfo) realm.getSchema().getColumnInfo(SceneRoomMap.class);
            long pkColumnIndex = columnInfo.room_idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key, so a missing room_id leaves
            // rowIndex at NO_MATCH and falls through to the creation branch, which then throws.
            if (!json.isNull("room_id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("room_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set before the proxy is constructed and cleared in
                    // finally, even if construction throws, so a stale row never reaches the next
                    // proxy built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SceneRoomMap.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; the key must be present in the JSON, and
        // a JSON null key is passed to createObjectInternal as null.
        if (obj == null) {
            if (json.has("room_id")) {
                if (json.isNull("room_id")) {
                    obj = (io.realm.com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy) realm.createObjectInternal(SceneRoomMap.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy) realm.createObjectInternal(SceneRoomMap.class, json.getInt("room_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'room_id'.");
            }
        }
        if (json.has("room_name")) {
            if (json.isNull("room_name")) {
                obj.realmSet$room_name(null);
            } else {
                obj.realmSet$room_name((String) json.getString("room_name"));
            }
        }
        if (json.has("temperature_nodeId")) {
            // Required integer columns reject an explicit JSON null with an exception instead of
            // storing a value.
            if (json.isNull("temperature_nodeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'temperature_nodeId' to null.");
            } else {
                obj.realmSet$temperature_nodeId((int) json.getInt("temperature_nodeId"));
            }
        }
        if (json.has("humi_nodeId")) {
            if (json.isNull("humi_nodeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'humi_nodeId' to null.");
            } else {
                obj.realmSet$humi_nodeId((int) json.getInt("humi_nodeId"));
            }
        }
        if (json.has("lux_nodeId")) {
            if (json.isNull("lux_nodeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lux_nodeId' to null.");
            } else {
                obj.realmSet$lux_nodeId((int) json.getInt("lux_nodeId"));
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged SceneRoomMap from the stream first, then inserts it in one step. Unknown
     * names are skipped, and the primary key may appear anywhere in the object because its
     * presence is checked only after the whole object has been read.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SceneRoomMap createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SceneRoomMap obj = new SceneRoomMap();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("room_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Unlike the JSONObject path, this path rejects a null key outright.
                    throw ViewHelper.createJsonError(reader, "Trying to set non-nullable field 'room_id' to null.");
                } else {
                    obj.realmSet$room_id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("room_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$room_name((String) reader.nextString());
                } else {
                    // skipValue consumes the null token; without it the reader would still sit on
                    // the value and the next nextName call would fail.
                    reader.skipValue();
                    obj.realmSet$room_name(null);
                }
            } else if (name.equals("temperature_nodeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.createJsonError(reader, "Trying to set non-nullable field 'temperature_nodeId' to null.");
                } else {
                    obj.realmSet$temperature_nodeId((int) reader.nextInt());
                }
            } else if (name.equals("humi_nodeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.createJsonError(reader, "Trying to set non-nullable field 'humi_nodeId' to null.");
                } else {
                    obj.realmSet$humi_nodeId((int) reader.nextInt());
                }
            } else if (name.equals("lux_nodeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.createJsonError(reader, "Trying to set non-nullable field 'lux_nodeId' to null.");
                } else {
                    obj.realmSet$lux_nodeId((int) reader.nextInt());
                }
            } else {
                // Unrecognized fields are consumed so that the loop stays aligned on property
                // names.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'room_id'.");
        }
        // copyToRealm adds the object as a new row; this path never looks for an existing row to
        // update.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row; the context is cleared after construction so later
     * objects on this thread cannot pick it up.
     */
    public static com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SceneRoomMap.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy obj = new com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Chooses whether to return the object, update a row or copy to a new row. Example: an object
     * managed by a realm at the same path is returned as it is; with update true and a row holding
     * the same room_id, update overwrites that row; otherwise copy creates a new row.
     */
    public static SceneRoomMap copyOrUpdate(Realm realm, SceneRoomMapColumnInfo columnInfo, SceneRoomMap object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // An object managed on another thread cannot be read here, so this fails before any of
            // its fields are accessed.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already produced in this operation, so an
        // object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SceneRoomMap) cachedRealmObject;
        }

        com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SceneRoomMap.class);
            long pkColumnIndex = columnInfo.room_idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$room_id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy();
                    // The entry is cached before update runs, so a later reference to the same
                    // source object finds this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes every field into a new row through OsObjectBuilder, which creates the row together
     * with its key; the cache entry added afterwards lets repeated references reuse the copy.
     */
    public static SceneRoomMap copy(Realm realm, SceneRoomMapColumnInfo columnInfo, SceneRoomMap newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SceneRoomMap) cachedRealmObject;
        }

        Table table = realm.getTable(SceneRoomMap.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.room_idIndex, newObject.realmGet$room_id());
        builder.addString(columnInfo.room_nameIndex, newObject.realmGet$room_name());
        builder.addInteger(columnInfo.temperature_nodeIdIndex, newObject.realmGet$temperature_nodeId());
        builder.addInteger(columnInfo.humi_nodeIdIndex, newObject.realmGet$humi_nodeId());
        builder.addInteger(columnInfo.lux_nodeIdIndex, newObject.realmGet$lux_nodeId());

        com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes through native table calls and returns a row index without building a proxy. An
     * object already managed by a realm at this path is not copied, and its current row index is
     * returned. An existing row with the same room_id raises a duplicate-key exception, so insert
     * never overwrites a row.
     */
    public static long insert(Realm realm, SceneRoomMap object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
            return ViewHelper.getRowIndex(((RealmObjectProxy)object));
        }
        Table table = realm.getTable(SceneRoomMap.class);
        long tableNativePtr = table.getNativePtr();
        SceneRoomMapColumnInfo columnInfo = (SceneRoomMapColumnInfo) realm.getSchema().getColumnInfo(SceneRoomMap.class);
        long pkColumnIndex = columnInfo.room_idIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = (Integer) object.realmGet$room_id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$room_id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$room_id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row index for this object so that later lookups in the same operation reuse
        // it.
        cache.put(object, rowIndex);
        String realmGet$room_name = object.realmGet$room_name();
        // A null name is not written, because the nullable column of a newly created row already
        // holds null.
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, rowIndex, realmGet$room_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.temperature_nodeIdIndex, rowIndex, object.realmGet$temperature_nodeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.humi_nodeIdIndex, rowIndex, object.realmGet$humi_nodeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lux_nodeIdIndex, rowIndex, object.realmGet$lux_nodeId(), false);
        return rowIndex;
    }

    /**
     * The table, native pointer and column info are fetched once for the whole batch. Objects
     * already in the cache are skipped, so an instance repeated in the iterator is written once,
     * and managed objects of this realm are recorded with their existing row index and not
     * rewritten.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SceneRoomMap.class);
        long tableNativePtr = table.getNativePtr();
        SceneRoomMapColumnInfo columnInfo = (SceneRoomMapColumnInfo) realm.getSchema().getColumnInfo(SceneRoomMap.class);
        long pkColumnIndex = columnInfo.room_idIndex;
        SceneRoomMap object = null;
        while (objects.hasNext()) {
            object = (SceneRoomMap) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = (Integer) object.realmGet$room_id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$room_id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$room_id());
                } else {
                    // Rows written for earlier objects in this loop are already in the table when
                    // this throws.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$room_name = object.realmGet$room_name();
                if (realmGet$room_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, rowIndex, realmGet$room_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.temperature_nodeIdIndex, rowIndex, object.realmGet$temperature_nodeId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.humi_nodeIdIndex, rowIndex, object.realmGet$humi_nodeId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lux_nodeIdIndex, rowIndex, object.realmGet$lux_nodeId(), false);
            }
        }
    }

    /**
     * Works like insert, but a row with a matching room_id is reused and overwritten instead of
     * raising an error. Example: a row with room_id 4 exists; inserting room_id 4 with a null name
     * sets that row's name to null and replaces its three node ids.
     */
    public static long insertOrUpdate(Realm realm, SceneRoomMap object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
            return ViewHelper.getRowIndex(((RealmObjectProxy)object));
        }
        Table table = realm.getTable(SceneRoomMap.class);
        long tableNativePtr = table.getNativePtr();
        SceneRoomMapColumnInfo columnInfo = (SceneRoomMapColumnInfo) realm.getSchema().getColumnInfo(SceneRoomMap.class);
        long pkColumnIndex = columnInfo.room_idIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = (Integer) object.realmGet$room_id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$room_id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$room_id());
        }
        cache.put(object, rowIndex);
        String realmGet$room_name = object.realmGet$room_name();
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, rowIndex, realmGet$room_name, false);
        } else {
            // An explicit null write is needed because a reused row may still hold an old name;
            // insert can skip it because its rows are always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.room_nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.temperature_nodeIdIndex, rowIndex, object.realmGet$temperature_nodeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.humi_nodeIdIndex, rowIndex, object.realmGet$humi_nodeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lux_nodeIdIndex, rowIndex, object.realmGet$lux_nodeId(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skipping rules as the batch insert; when two
     * objects share a room_id, the second finds the row the first created and overwrites it, so
     * the later values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SceneRoomMap.class);
        long tableNativePtr = table.getNativePtr();
        SceneRoomMapColumnInfo columnInfo = (SceneRoomMapColumnInfo) realm.getSchema().getColumnInfo(SceneRoomMap.class);
        long pkColumnIndex = columnInfo.room_idIndex;
        SceneRoomMap object = null;
        while (objects.hasNext()) {
            object = (SceneRoomMap) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = (Integer) object.realmGet$room_id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$room_id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$room_id());
                }
                cache.put(object, rowIndex);
                String realmGet$room_name = object.realmGet$room_name();
                if (realmGet$room_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, rowIndex, realmGet$room_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.room_nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.temperature_nodeIdIndex, rowIndex, object.realmGet$temperature_nodeId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.humi_nodeIdIndex, rowIndex, object.realmGet$humi_nodeId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lux_nodeIdIndex, rowIndex, object.realmGet$lux_nodeId(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy that holds plain field values. It returns null when realmObject is
     * null or currentDepth exceeds maxDepth, for example currentDepth 1 with maxDepth 0. The cache
     * keeps one copy per source object, tagged with the shallowest depth at which it was seen.
     */
    public static SceneRoomMap createDetachedCopy(SceneRoomMap realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SceneRoomMap unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SceneRoomMap();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The object was seen before at this depth or a shallower one, so the existing
                // copy is at least as complete as this call could make it and is returned
                // unchanged.
                return (SceneRoomMap)cachedObject.object;
            } else {
                // The object was seen only at a deeper level before, so the same instance is
                // refilled below and its recorded depth lowered, letting later visits at this
                // depth reuse it.
                unmanagedObject = (SceneRoomMap) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        unmanagedObject.realmSet$room_id((int)realmObject.realmGet$room_id());
        unmanagedObject.realmSet$room_name(realmObject.realmGet$room_name());
        unmanagedObject.realmSet$temperature_nodeId((int)realmObject.realmGet$temperature_nodeId());
        unmanagedObject.realmSet$humi_nodeId((int)realmObject.realmGet$humi_nodeId());
        unmanagedObject.realmSet$lux_nodeId((int)realmObject.realmGet$lux_nodeId());
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the matched row with newObject's values, a null name included,
     * and returns the proxy that is already bound to that row; updateExistingObject applies all
     * the added values in one call.
     */
    public static SceneRoomMap update(Realm realm, SceneRoomMapColumnInfo columnInfo, SceneRoomMap realmObject, SceneRoomMap newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(SceneRoomMap.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.room_idIndex, newObject.realmGet$room_id());
        builder.addString(columnInfo.room_nameIndex, newObject.realmGet$room_name());
        builder.addInteger(columnInfo.temperature_nodeIdIndex, newObject.realmGet$temperature_nodeId());
        builder.addInteger(columnInfo.humi_nodeIdIndex, newObject.realmGet$humi_nodeId());
        builder.addInteger(columnInfo.lux_nodeIdIndex, newObject.realmGet$lux_nodeId());
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or one from a closed realm cannot be read, so this returns a fixed
        // string instead of letting the getters throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = ViewHelper.newStringBuilder("SceneRoomMap = proxy[", "{room_id:");
        stringBuilder.append(realmGet$room_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_name:");
        // A null name is printed as the text null rather than passed through as a null reference.
        ViewHelper.appendAll(stringBuilder, realmGet$room_name() != null ? realmGet$room_name() : "null", "}", ",", "{temperature_nodeId:");
        return ViewHelper.appendAndToString(stringBuilder.append(realmGet$temperature_nodeId()).append("}").append(",").append("{humi_nodeId:").append(realmGet$humi_nodeId()).append("}").append(",").append("{lux_nodeId:").append(realmGet$lux_nodeId()), "}", "]");
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from realm path, table name and row index, not from field values,
        // matching equals, so two proxies of the same row hash alike. Example: a null path and
        // table name with row index 5 gives 17, then 527, then 16337, then 16342.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XORs the high 32 bits into the low 32 bits before the cast to int, the same mix that
        // Long.hashCode uses.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The class check is exact, so an unmanaged SceneRoomMap never equals a proxy even when
        // every field value matches.
        if (com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.class != o.getClass()) return false;

        com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy aSceneRoomMap = (com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSceneRoomMap.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.getTableName(proxyState);
        String otherTableName = ViewHelper.getTableName(aSceneRoomMap.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Proxies with the same path and table but different row indices are different objects,
        // even when all their fields match.
        if (proxyState.getRow$realm().getIndex() != aSceneRoomMap.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
