/*
 * Maps the DayScheduleInfo model onto a Realm table with three columns: a byte count stored as an
 * integer, an optional byte array, and a list of links to SetPointInfo rows. Instances of the
 * proxy read and write their row through a ProxyState, using column indexes held in
 * DayScheduleInfoColumnInfo. Static helpers build the expected schema, create rows from JSON
 * objects or streams, copy unmanaged object graphs into the Realm, produce unmanaged copies down
 * to a depth limit, and bulk-insert through native table calls. Every recursive path passes an
 * identity cache map down to the matching SetPointInfo helpers, so a child reached twice is stored
 * or copied once. newProxyInstance must fill the thread's object context before the constructor
 * runs and clears it afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ViewHelper;

public  class com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy
    extends DayScheduleInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxyInterface {

    /**
     * Holds the native column index of each persisted field, resolved by name from the live
     * schema, so that getters and setters never look a column up by name on each access.
     */
    public static final class DayScheduleInfoColumnInfo extends ColumnInfo {
        /**
         * Taken from the schema after the columns are registered; copy() passes it to
         * OsObjectBuilder when a new row is built.
         */
        public long maxColumnIndexValue;
        public long numPointsIndex;
        public long reservedIndex;
        public long setPointsIndex;

        public DayScheduleInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 is the number of columns registered just below; it must change whenever a
            // field is added or removed.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DayScheduleInfo");
            this.numPointsIndex = addColumnDetails("numPoints", "numPoints", objectSchemaInfo);
            this.reservedIndex = addColumnDetails("reserved", "reserved", objectSchemaInfo);
            this.setPointsIndex = addColumnDetails("setPoints", "setPoints", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean) to clone the index set; the copy(src, this) call is what actually
         * carries the four index values over.
         */
        public DayScheduleInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        public final ColumnInfo copy(boolean mutable) {
            return new DayScheduleInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to DayScheduleInfoColumnInfo, so passing column info of any
         * other model fails with a ClassCastException.
         */
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            DayScheduleInfoColumnInfo src = (DayScheduleInfoColumnInfo) rawSrc;
            DayScheduleInfoColumnInfo dst = (DayScheduleInfoColumnInfo) rawDst;
            dst.numPointsIndex = src.numPointsIndex;
            dst.reservedIndex = src.reservedIndex;
            dst.setPointsIndex = src.setPointsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Table name used inside Realm; it is the same string the schema builder and
     * getSimpleClassName use.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DayScheduleInfo";
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Filled only in realm$injectObjectContext from the thread's object context; every accessor
     * depends on it.
     */
    public DayScheduleInfoColumnInfo columnInfo;
    /**
     * Holds the Realm, the backing row, the accept-default flag and the excluded field names for
     * this proxy.
     */
    public ProxyState<DayScheduleInfo> proxyState;
    /**
     * Lazily created wrapper over the row's link list, kept so that repeated getter calls return
     * the same RealmList.
     */
    public RealmList<SetPointInfo> setPointsRealmList;

    public com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy() {
        // After this point the setters take their managed branch (validity check, then a direct
        // row write) instead of the construction branch. This line relies on proxyState already
        // being set from the thread context.
        this.proxyState.setConstructionFinished();
    }

    /**
     * Runs the initialisation only once: a second call finds proxyState set and returns. It copies
     * the Realm, row, column info, default-value flag and excluded fields that newProxyInstance or
     * createObjectInternal place in BaseRealm.objectContext.
     */
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            this.columnInfo = (DayScheduleInfoColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    public byte realmGet$numPoints() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit integer, but only the low 8 bits survive the cast; a stored
        // 300 reads back as 44.
        return (byte) this.proxyState.getRow$realm().getLong(this.columnInfo.numPointsIndex);
    }

    public void realmSet$numPoints(byte value) {
        // During construction a value is written only when the context accepts defaults. The
        // trailing true marks the write as a default value; otherwise model field initialisers
        // cannot overwrite an existing row.
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setLong(this.columnInfo.numPointsIndex, row.getIndex(), (long) value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.numPointsIndex, (long) value);
        }
    }

    public byte[] realmGet$reserved() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBinaryByteArray(this.columnInfo.reservedIndex);
    }

    public void realmSet$reserved(byte[] value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                // The reserved column is declared nullable in the schema, so null maps to a null
                // cell instead of raising an error.
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.reservedIndex, row.getIndex(), true);
                } else {
                    row.getTable().setBinaryByteArray(this.columnInfo.reservedIndex, row.getIndex(), value, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.reservedIndex);
            } else {
                this.proxyState.getRow$realm().setBinaryByteArray(this.columnInfo.reservedIndex, value);
            }
        }
    }

    public RealmList<SetPointInfo> realmGet$setPoints() {
        this.proxyState.getRealm$realm().checkIfValid();
        // Returns the cached wrapper when one exists; otherwise the wrapper is built once over the
        // row's native list and bound to this Realm.
        RealmList realmList = this.setPointsRealmList;
        if (realmList != null) {
            return realmList;
        }
        this.setPointsRealmList = new RealmList(SetPointInfo.class, this.proxyState.getRow$realm().getModelList(this.columnInfo.setPointsIndex), this.proxyState.getRealm$realm());
        return this.setPointsRealmList;
    }

    public void realmSet$setPoints(RealmList<SetPointInfo> realmList) {
        if (this.proxyState.isUnderConstruction()) {
            // In construction mode the list is left alone unless defaults are accepted and
            // setPoints is not excluded. JSON import excludes it so that its own values are not
            // overwritten.
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("setPoints")) {
                return;
            }
            // Unmanaged items are copied into the Realm before linking
            if (realmList != null && !realmList.isManaged()) {
                Realm realm = (Realm) this.proxyState.getRealm$realm();
                RealmList<SetPointInfo> managedList = new RealmList<>();
                Iterator<SetPointInfo> it = realmList.iterator();
                while (it.hasNext()) {
                    SetPointInfo setPointInfo = it.next();
                    // Null entries stay null and already managed entries are kept as they are;
                    // only unmanaged items are copied in, so each link points at a row in this
                    // Realm.
                    if (setPointInfo != null && !RealmObject.isManaged(setPointInfo)) {
                        setPointInfo = realm.copyToRealm(setPointInfo);
                    }
                    managedList.add(setPointInfo);
                }
                realmList = managedList;
            }
        }
        this.proxyState.getRealm$realm().checkIfValid();
        OsList osList = this.proxyState.getRow$realm().getModelList(this.columnInfo.setPointsIndex);
        // With equal sizes the existing slots are overwritten position by position. Otherwise the
        // native list is emptied and rebuilt in order. A null argument leaves the list empty.
        if (realmList != null && realmList.size() == osList.size()) {
            int size = realmList.size();
            for (int i = 0; i < size; ) {
                SetPointInfo setPointInfo = realmList.get(i);
                // Each element must be a valid managed object of this Realm before its row is
                // linked; checkValidObject is called here for that reason.
                this.proxyState.checkValidObject(setPointInfo);
                // The loop only advances through the index that ViewHelper returns, so that call
                // must return a larger index for the loop to end.
                i = ViewHelper.setRowFromProxy((RealmObjectProxy) setPointInfo, osList, i, i, 1);
            }
        } else {
            osList.removeAll();
            if (realmList == null) {
                return;
            }
            int size = realmList.size();
            for (int i = 0; i < size; ) {
                SetPointInfo setPointInfo = realmList.get(i);
                this.proxyState.checkValidObject(setPointInfo);
                i = ViewHelper.addRowFromProxy((RealmObjectProxy) setPointInfo, osList, i, 1);
            }
        }
    }

    public static DayScheduleInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Marks setPoints as excluded when the JSON carries that key, so the list is not filled
        // with defaults during creation. The JSON array is then the only source of its contents.
        List excludeFields = new ArrayList(1);
        if (json.has("setPoints")) {
            excludeFields.add("setPoints");
        }
        // Creates and manages the row first (true accepts defaults); the remaining fields are then
        // written through the managed setters.
        DayScheduleInfo obj = (DayScheduleInfo) realm.createObjectInternal(DayScheduleInfo.class, true, excludeFields);
        if (json.has("numPoints")) {
            // numPoints is required in the schema, so an explicit JSON null throws, while a
            // missing key keeps the default. JSON 200 is stored as the byte -56.
            if (json.isNull("numPoints")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'numPoints' to null.");
            }
            obj.realmSet$numPoints((byte) json.getInt("numPoints"));
        }
        if (json.has("reserved")) {
            if (json.isNull("reserved")) {
                obj.realmSet$reserved(null);
            } else {
                obj.realmSet$reserved(JsonUtils.stringToBytes(json.getString("reserved")));
            }
        }
        if (json.has("setPoints")) {
            if (json.isNull("setPoints")) {
                obj.realmSet$setPoints(null);
            } else {
                // Clears the list before appending, so the JSON array replaces any default
                // contents; each element becomes a SetPointInfo row created with the same update
                // flag.
                obj.realmGet$setPoints().clear();
                JSONArray array = json.getJSONArray("setPoints");
                for (int i = 0; i < array.length(); i++) {
                    obj.realmGet$setPoints().add((SetPointInfo) com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update));
                }
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static DayScheduleInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Builds an unmanaged object while streaming and writes it to the Realm only after the
        // closing brace has been read. A malformed stream therefore adds no DayScheduleInfo row.
        DayScheduleInfo obj = new DayScheduleInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("numPoints")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.nonNullableFieldException(reader, "Trying to set non-nullable field 'numPoints' to null.");
                }
                obj.realmSet$numPoints((byte) reader.nextInt());
            } else if (name.equals("reserved")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$reserved(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    obj.realmSet$reserved(null);
                }
            } else if (!name.equals("setPoints")) {
                reader.skipValue();
            } else if (reader.peek() == JsonToken.NULL) {
                // The null token must be consumed before moving on, or the reader would stay
                // positioned on it for the next nextName call.
                reader.skipValue();
                obj.realmSet$setPoints(null);
            } else {
                obj.realmSet$setPoints(new RealmList());
                reader.beginArray();
                while (reader.hasNext()) {
                    obj.realmGet$setPoints().add((SetPointInfo) com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.createUsingJsonStream(realm, reader));
                }
                reader.endArray();
            }
        }
        reader.endObject();
        // The fully read object is copied into the Realm here, along with its list of set points.
        return (DayScheduleInfo) realm.copyToRealm((DayScheduleInfo) obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 3 persisted properties and 0 computed ones. The flag triples are primary key,
        // indexed and required, so numPoints is a required integer and reserved a nullable binary.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DayScheduleInfo", 3, 0);
        builder.addPersistedProperty("numPoints", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("reserved", RealmFieldType.BINARY, false, false, false);
        // Link list to the SetPointInfo table; the target name must match that model's internal
        // class name.
        builder.addPersistedLinkProperty("setPoints", RealmFieldType.LIST, "SetPointInfo");
        return builder.build();
    }

    public static DayScheduleInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DayScheduleInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DayScheduleInfo";
    }

    public static DayScheduleInfo createDetachedCopy(DayScheduleInfo realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        CacheData<RealmModel> cachedObject;
        // Returns null past the depth limit or for a null input. Callers one level down therefore
        // receive null elements rather than deeper copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its unmanaged copy and the shallowest depth at
        // which it was copied. A hit at the same or greater depth reuses that copy. A hit at a
        // smaller depth refills the same copy so that more levels get filled.
        CacheData<RealmModel> cachedObject2 = cache.get(realmObject);
        if (cachedObject2 == null) {
            cachedObject = new CacheData(currentDepth, new DayScheduleInfo());
            cache.put(realmObject, cachedObject);
        } else if (currentDepth < cachedObject2.minDepth) {
            cachedObject2.minDepth = currentDepth;
            cachedObject = cachedObject2;
        } else {
            return (DayScheduleInfo) cachedObject2.object;
        }
        DayScheduleInfo unmanagedObject = (DayScheduleInfo) cachedObject.object;
        unmanagedObject.realmSet$numPoints(realmObject.realmGet$numPoints());
        unmanagedObject.realmSet$reserved(realmObject.realmGet$reserved());
        // At the depth limit the list is set to null rather than to an empty list. For example,
        // with maxDepth 0 only numPoints and reserved are copied.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$setPoints(null);
        } else {
            RealmList<SetPointInfo> managedsetPointsList = realmObject.realmGet$setPoints();
            RealmList<SetPointInfo> unmanagedsetPointsList = new RealmList();
            unmanagedObject.realmSet$setPoints(unmanagedsetPointsList);
            // Children are copied one level deeper; with currentDepth 0 and maxDepth 1 each
            // SetPointInfo is copied at depth 1, where its own links stop.
            int nextDepth = currentDepth + 1;
            int size = managedsetPointsList.size();
            for (int i = 0; i < size; i++) {
                unmanagedsetPointsList.add(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.createDetachedCopy((SetPointInfo) managedsetPointsList.get(i), nextDepth, maxDepth, cache));
            }
        }
        return unmanagedObject;
    }

    public static DayScheduleInfo copyOrUpdate(Realm realm, DayScheduleInfoColumnInfo columnInfo, DayScheduleInfo object,
            boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread is rejected before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm with the same file path is returned
                // unchanged instead of being copied again.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // An object already copied during this call chain returns its earlier copy, which keeps
        // shared children and cycles from being duplicated.
        if (cachedRealmObject != null) {
            return (DayScheduleInfo) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static DayScheduleInfo copy(Realm realm, DayScheduleInfoColumnInfo columnInfo, DayScheduleInfo newObject,
            boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DayScheduleInfo) cachedRealmObject;
        }
        Table table = realm.getTable(DayScheduleInfo.class);
        // Scalar fields are gathered in the builder and written in one step when createNewObject
        // runs; maxColumnIndexValue sizes the builder's column set.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.numPointsIndex, Byte.valueOf(newObject.realmGet$numPoints()));
        builder.addByteArray(columnInfo.reservedIndex, newObject.realmGet$reserved());
        com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy realmObjectCopy = newProxyInstance(realm,
                builder.createNewObject());
        // The new proxy is cached before the list is copied, so a child that links back to this
        // object finds the copy instead of recursing forever.
        cache.put(newObject, realmObjectCopy);
        RealmList<SetPointInfo> setPointsList = newObject.realmGet$setPoints();
        if (setPointsList != null) {
            RealmList<SetPointInfo> setPointsCopy = realmObjectCopy.realmGet$setPoints();
            // Clears any list contents from object creation so that the copy holds exactly the
            // source's items in source order.
            setPointsCopy.clear();
            for (int i = 0; i < setPointsList.size(); i++) {
                SetPointInfo setPointsItem = (SetPointInfo) setPointsList.get(i);
                // Children already copied in this pass are linked directly; the others go through
                // the SetPointInfo copyOrUpdate with the same flags and cache.
                SetPointInfo cachesetPoints = (SetPointInfo) cache.get(setPointsItem);
                if (cachesetPoints == null) {
                    cachesetPoints = com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.copyOrUpdate(realm,
                            (com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.SetPointInfoColumnInfo) realm.getSchema()
                                    .getColumnInfo(SetPointInfo.class), setPointsItem, update, cache, flags);
                }
                setPointsCopy.add(cachesetPoints);
            }
        }
        return realmObjectCopy;
    }

    public static long insert(Realm realm, DayScheduleInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // An object already managed by the target Realm is not inserted again; its existing
            // row index is returned.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(objectProxy).equals(realm.getPath())) {
                return ViewHelper.getRowIndex(objectProxy);
            }
        }
        Table table = realm.getTable(DayScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        DayScheduleInfoColumnInfo columnInfo = (DayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(DayScheduleInfo.class);
        long rowIndex = OsObject.createRow(table);
        // The row index is cached before the list is written, so later references to the same
        // object, including cyclic ones, link to this row.
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetLong(tableNativePtr, columnInfo.numPointsIndex, rowIndex, (long) object.realmGet$numPoints(), false);
        byte[] realmGet$reserved = object.realmGet$reserved();
        // A null reserved value is skipped, so the new row keeps the column's default.
        if (realmGet$reserved != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedIndex, rowIndex, realmGet$reserved, false);
        }
        RealmList<SetPointInfo> realmGet$setPoints = object.realmGet$setPoints();
        if (realmGet$setPoints != null) {
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.setPointsIndex);
            Iterator it = realmGet$setPoints.iterator();
            while (it.hasNext()) {
                SetPointInfo setPointInfo = (SetPointInfo) it.next();
                // A child with a cached row index is linked to that row; otherwise it is inserted
                // first and its new row index is used.
                Long cacheItemIndexsetPoints = (Long) cache.get(setPointInfo);
                if (cacheItemIndexsetPoints == null) {
                    cacheItemIndexsetPoints = Long
                            .valueOf(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insert(realm, setPointInfo, cache));
                }
                osList.addRow(cacheItemIndexsetPoints.longValue());
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: table, native pointer and column info are looked up once for the whole
     * batch. Objects already in the cache, whether seen earlier in the batch or in another call,
     * are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DayScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        DayScheduleInfoColumnInfo columnInfo = (DayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(DayScheduleInfo.class);
        while (it.hasNext()) {
            DayScheduleInfo object = (DayScheduleInfo) it.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null
                        && ViewHelper.getRealmPath(objectProxy).equals(realm.getPath())) {
                    // A same-Realm managed object is only recorded with its current row index and
                    // is not written again.
                    cache.put(object, Long.valueOf(objectProxy.realmGet$proxyState().getRow$realm().getIndex()));
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, Long.valueOf(rowIndex));
            Table.nativeSetLong(tableNativePtr, columnInfo.numPointsIndex, rowIndex, (long) object.realmGet$numPoints(), false);
            byte[] realmGet$reserved = object.realmGet$reserved();
            if (realmGet$reserved != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedIndex, rowIndex, realmGet$reserved, false);
            }
            RealmList<SetPointInfo> realmGet$setPoints = object.realmGet$setPoints();
            if (realmGet$setPoints != null) {
                OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.setPointsIndex);
                Iterator it2 = realmGet$setPoints.iterator();
                while (it2.hasNext()) {
                    SetPointInfo setPointInfo = (SetPointInfo) it2.next();
                    Long cacheItemIndexsetPoints = (Long) cache.get(setPointInfo);
                    if (cacheItemIndexsetPoints == null) {
                        cacheItemIndexsetPoints = Long.valueOf(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy
                                .insert(realm, setPointInfo, cache));
                    }
                    osList.addRow(cacheItemIndexsetPoints.longValue());
                }
            }
        }
    }

    /**
     * Unlike insert, a null reserved value is written as an explicit null. The list is also
     * reconciled with the row's native list instead of just appended to.
     */
    public static long insertOrUpdate(Realm realm, DayScheduleInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(objectProxy).equals(realm.getPath())) {
                return ViewHelper.getRowIndex(objectProxy);
            }
        }
        Table table = realm.getTable(DayScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        DayScheduleInfoColumnInfo columnInfo = (DayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(DayScheduleInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetLong(tableNativePtr, columnInfo.numPointsIndex, rowIndex, (long) object.realmGet$numPoints(), false);
        byte[] realmGet$reserved = object.realmGet$reserved();
        if (realmGet$reserved != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedIndex, rowIndex, realmGet$reserved, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reservedIndex, rowIndex, false);
        }
        OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.setPointsIndex);
        RealmList<SetPointInfo> realmGet$setPoints = object.realmGet$setPoints();
        // When the source list is null or its size differs, the native list is cleared and
        // refilled in source order. When the sizes match, each slot is overwritten in place.
        if (realmGet$setPoints == null || realmGet$setPoints.size() != osList.size()) {
            osList.removeAll();
            if (realmGet$setPoints != null) {
                Iterator it = realmGet$setPoints.iterator();
                while (it.hasNext()) {
                    SetPointInfo setPointInfo = (SetPointInfo) it.next();
                    Long cacheItemIndexsetPoints = (Long) cache.get(setPointInfo);
                    if (cacheItemIndexsetPoints == null) {
                        cacheItemIndexsetPoints = Long.valueOf(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy
                                .insertOrUpdate(realm, setPointInfo, cache));
                    }
                    osList.addRow(cacheItemIndexsetPoints.longValue());
                }
            }
        } else {
            int size = realmGet$setPoints.size();
            for (int i = 0; i < size; ) {
                SetPointInfo setPointInfo = realmGet$setPoints.get(i);
                Long cacheItemIndexsetPoints = (Long) cache.get(setPointInfo);
                if (cacheItemIndexsetPoints == null) {
                    cacheItemIndexsetPoints = Long.valueOf(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy
                            .insertOrUpdate(realm, setPointInfo, cache));
                }
                // The loop counter moves only through the value ViewHelper returns, so that return
                // value decides when the loop ends.
                i = ViewHelper.setRowIndex(cacheItemIndexsetPoints, osList, i, i, 1);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: same per-object steps, with shared lookups and skipping of
     * cached or same-Realm objects.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DayScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        DayScheduleInfoColumnInfo columnInfo = (DayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(DayScheduleInfo.class);
        while (it.hasNext()) {
            DayScheduleInfo object = (DayScheduleInfo) it.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null
                        && ViewHelper.getRealmPath(objectProxy).equals(realm.getPath())) {
                    cache.put(object, Long.valueOf(objectProxy.realmGet$proxyState().getRow$realm().getIndex()));
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, Long.valueOf(rowIndex));
            Table.nativeSetLong(tableNativePtr, columnInfo.numPointsIndex, rowIndex, (long) object.realmGet$numPoints(), false);
            byte[] realmGet$reserved = object.realmGet$reserved();
            if (realmGet$reserved != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedIndex, rowIndex, realmGet$reserved, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.reservedIndex, rowIndex, false);
            }
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.setPointsIndex);
            RealmList<SetPointInfo> realmGet$setPoints = object.realmGet$setPoints();
            if (realmGet$setPoints == null || realmGet$setPoints.size() != osList.size()) {
                osList.removeAll();
                if (realmGet$setPoints != null) {
                    Iterator it2 = realmGet$setPoints.iterator();
                    while (it2.hasNext()) {
                        SetPointInfo setPointInfo = (SetPointInfo) it2.next();
                        Long cacheItemIndexsetPoints = (Long) cache.get(setPointInfo);
                        if (cacheItemIndexsetPoints == null) {
                            cacheItemIndexsetPoints = Long.valueOf(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy
                                    .insertOrUpdate(realm, setPointInfo, cache));
                        }
                        osList.addRow(cacheItemIndexsetPoints.longValue());
                    }
                }
            } else {
                int size = realmGet$setPoints.size();
                for (int i = 0; i < size; ) {
                    SetPointInfo setPointInfo = realmGet$setPoints.get(i);
                    Long cacheItemIndexsetPoints = (Long) cache.get(setPointInfo);
                    if (cacheItemIndexsetPoints == null) {
                        cacheItemIndexsetPoints = Long.valueOf(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy
                                .insertOrUpdate(realm, setPointInfo, cache));
                    }
                    i = ViewHelper.setRowIndex(cacheItemIndexsetPoints, osList, i, i, 1);
                }
            }
        }
    }

    public static com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy newProxyInstance(BaseRealm realm,
            Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Publishes the Realm, row and column info for the constructor to pick up. The false turns
        // off default values, so field initialisers cannot overwrite data already in the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DayScheduleInfo.class), false, Collections.emptyList());
        com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy obj = new com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy();
        // Clears the thread-local context right after construction, so the next proxy built on
        // this thread does not reuse this row.
        objectContext.clear();
        return obj;
    }

    public String toString() {
        // A deleted object or a closed Realm gives a fixed marker instead of an exception from the
        // getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DayScheduleInfo = proxy[");
        stringBuilder.append("{numPoints:");
        stringBuilder.append((int) realmGet$numPoints());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reserved:");
        stringBuilder.append(realmGet$reserved() != null ? realmGet$reserved() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{setPoints:");
        // Only the list size is printed, not its elements, so the output stays bounded for long
        // lists.
        stringBuilder.append("RealmList<SetPointInfo>[");
        stringBuilder.append(realmGet$setPoints().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getTableName(this.proxyState);
        long rowIndex = this.proxyState.getRow$realm().getIndex();
        // Combines realm path, table name and row index with the usual 17 and 31 scheme (17*31 =
        // 527). The row index is folded to an int by XOR of its high and low halves, so row 5 adds
        // 5.
        return ((((((realmName != null ? realmName.hashCode() : 0) + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31)
                + ((int) (rowIndex ^ (rowIndex >>> 32))));
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only the exact proxy class compares equal, so subclasses and unmanaged DayScheduleInfo
        // objects never match.
        if (o == null || com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.class != o.getClass()) {
            return false;
        }
        com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy aDayScheduleInfo = (com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy) o;
        String path = this.proxyState.getRealm$realm().getPath();
        String otherPath = aDayScheduleInfo.proxyState.getRealm$realm().getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String realmName = ViewHelper.getTableName(this.proxyState);
        String otherRealmName = ViewHelper.getTableName(aDayScheduleInfo.proxyState);
        // Two proxies are equal only when realm path, table name and row index all match, the same
        // three values hashCode uses.
        if (realmName == null ? otherRealmName == null : realmName.equals(otherRealmName)) {
            return this.proxyState.getRow$realm().getIndex() == aDayScheduleInfo.proxyState.getRow$realm().getIndex();
        }
        return false;
    }
}
