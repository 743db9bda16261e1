/*
 * Maps a ThermostatScheduleInfo model onto a row of the Realm table of the same name. The nested
 * column-info class looks up each column index once from the schema, and every realmGet$/realmSet$
 * accessor then reads or writes the bound row through proxyState using those indices. Static
 * helpers move objects into the Realm (copyOrUpdate then copy, insert, insertOrUpdate), build
 * unmanaged copies back out (createDetachedCopy), and parse JSON. For the dayScheduleInfos list
 * they recurse into the DayScheduleInfo proxy and pass the same identity map along. That map
 * ensures each source object becomes at most one row per call. A proxy can only be used once
 * realm$injectObjectContext has set proxyState and columnInfo from the per-thread object context,
 * which newProxyInstance fills just before constructing and clears right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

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

/**
 * Extends the model type, so callers keep working with ThermostatScheduleInfo while field access
 * is routed to the native row. The helpers below also cast plain model instances to the proxy
 * interface to reach the same realmGet$/realmSet$ accessors on unmanaged objects.
 */
public class com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy extends ThermostatScheduleInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface {

    /**
     * Holds the native column index of each persisted field. Each index is resolved by column name
     * through addColumnDetails, so it follows the schema stored in the file rather than the order
     * of declarations in the model.
     */
    public static final class ThermostatScheduleInfoColumnInfo extends ColumnInfo {
        /**
         * Index of the byte-valued enabled column; the other byte fields below follow the same
         * pattern.
         */
        public long enabledIndex;
        public long setpointTypeIndex;
        public long temperatureScaleIndex;
        public long scheduleTypeIndex;
        public long houseModeIndex;
        /**
         * Index of the nullable binary reserved column, handled exactly like houseMode.
         */
        public long reservedIndex;
        /**
         * Index of the link-list column that points at DayScheduleInfo rows.
         */
        public long dayScheduleInfosIndex;
        /**
         * Largest column index in the object schema; copy passes it to OsObjectBuilder so the
         * builder can address every column of the table.
         */
        public long maxColumnIndexValue;

        public ThermostatScheduleInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 handed to super equals the number of addColumnDetails calls below. Adding a
            // field means raising this count, the builder count in createExpectedObjectSchemaInfo,
            // and the assignments in copy together.
            super(7);
            // The class name looked up here must match INTERNAL_CLASS_NAME and the name given to
            // the builder in createExpectedObjectSchemaInfo, or the lookup finds no matching
            // object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ThermostatScheduleInfo");
            this.enabledIndex = this.addColumnDetails("enabled", "enabled", objectSchemaInfo);
            this.setpointTypeIndex = this.addColumnDetails("setpointType", "setpointType", objectSchemaInfo);
            this.temperatureScaleIndex = this.addColumnDetails("temperatureScale", "temperatureScale", objectSchemaInfo);
            this.scheduleTypeIndex = this.addColumnDetails("scheduleType", "scheduleType", objectSchemaInfo);
            this.houseModeIndex = this.addColumnDetails("houseMode", "houseMode", objectSchemaInfo);
            this.reservedIndex = this.addColumnDetails("reserved", "reserved", objectSchemaInfo);
            this.dayScheduleInfosIndex = this.addColumnDetails("dayScheduleInfos", "dayScheduleInfos", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean): super copies the base state, then copy(src,
         * this) fills the subclass indices, which would otherwise stay 0 and point every accessor
         * at column 0.
         */
        public ThermostatScheduleInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutableColumns) {
            return new ThermostatScheduleInfoColumnInfo(this, mutableColumns);
        }

        /**
         * Both arguments are cast to this class, so passing any other ColumnInfo subclass throws
         * ClassCastException. Every index field, maxColumnIndexValue included, has to be listed
         * here, or a copied ColumnInfo keeps zeros for the missing ones.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ThermostatScheduleInfoColumnInfo src = (ThermostatScheduleInfoColumnInfo) rawSrc;
            final ThermostatScheduleInfoColumnInfo dst = (ThermostatScheduleInfoColumnInfo) rawDst;
            dst.enabledIndex = src.enabledIndex;
            dst.setpointTypeIndex = src.setpointTypeIndex;
            dst.temperatureScaleIndex = src.temperatureScaleIndex;
            dst.scheduleTypeIndex = src.scheduleTypeIndex;
            dst.houseModeIndex = src.houseModeIndex;
            dst.reservedIndex = src.reservedIndex;
            dst.dayScheduleInfosIndex = src.dayScheduleInfosIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Holds the table name as a constant; it is the same string used in the schema lookup and
     * returned by getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ThermostatScheduleInfo";
    }

    /**
     * Column indices for this proxy's table; assigned only in realm$injectObjectContext.
     */
    public ThermostatScheduleInfoColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row; null until realm$injectObjectContext runs, and every
     * accessor dereferences it.
     */
    public ProxyState<ThermostatScheduleInfo> proxyState;
    /**
     * Lazily built wrapper around the native list column, kept so that repeated
     * realmGet$dayScheduleInfos calls return the same RealmList instance.
     */
    public RealmList<DayScheduleInfo> dayScheduleInfosRealmList;
    /**
     * Built once when the class is initialized, then served by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy() {
        // proxyState must already be non-null here. realm$injectObjectContext is the only shown
        // method that assigns it, so it has to run before this line, or the call throws
        // NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection idempotent. A second call keeps the existing binding
        // instead of rebinding the proxy to whatever context the thread holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, column info, default-value flag and excluded fields all come from the
        // per-thread context. newProxyInstance sets that context just before construction and
        // clears it just after, so injection has to happen within that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ThermostatScheduleInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ThermostatScheduleInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public byte realmGet$enabled() {
        // Every read first validates the owning Realm, so a Realm that can no longer be used fails
        // here before the native row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit integer that is narrowed on read. A stored 300 would come
        // back as 44, because the cast keeps only the low 8 bits. Values written through
        // realmSet$enabled always fit, since they arrive as bytes.
        return (byte) proxyState.getRow$realm().getLong(columnInfo.enabledIndex);
    }

    public void realmSet$enabled(byte value) {
        // While the proxy is still being constructed, writes follow a separate path. When the
        // context disallowed default values (newProxyInstance passes false), the write is silently
        // dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction the value goes through the Table, with the trailing flag set to
            // true, instead of through Row.setLong as in the normal path below.
            row.getTable().setLong(columnInfo.enabledIndex, row.getIndex(), value, true);
            return;
        }

        // Normal path after construction: validate the Realm, then write directly to the bound
        // row. The byte widens to a long with its sign kept, so -1 is stored as -1.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.enabledIndex, value);
    }

    @SuppressWarnings("cast")
    public byte realmGet$setpointType() {
        proxyState.getRealm$realm().checkIfValid();
        // Same 64-bit-to-byte narrowing as realmGet$enabled.
        return (byte) proxyState.getRow$realm().getLong(columnInfo.setpointTypeIndex);
    }

    /**
     * Follows the same construction-time and normal write rules as realmSet$enabled.
     */
    public void realmSet$setpointType(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.setpointTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.setpointTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public byte realmGet$temperatureScale() {
        proxyState.getRealm$realm().checkIfValid();
        // Same narrowing as the other byte getters.
        return (byte) proxyState.getRow$realm().getLong(columnInfo.temperatureScaleIndex);
    }

    /**
     * Follows the same construction-time and normal write rules as realmSet$enabled.
     */
    public void realmSet$temperatureScale(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.temperatureScaleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.temperatureScaleIndex, value);
    }

    @SuppressWarnings("cast")
    public byte realmGet$scheduleType() {
        proxyState.getRealm$realm().checkIfValid();
        // Same narrowing as the other byte getters.
        return (byte) proxyState.getRow$realm().getLong(columnInfo.scheduleTypeIndex);
    }

    /**
     * Follows the same construction-time and normal write rules as realmSet$enabled.
     */
    public void realmSet$scheduleType(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.scheduleTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.scheduleTypeIndex, value);
    }

    /**
     * houseMode is a binary column declared not required in createExpectedObjectSchemaInfo, so
     * this getter can return null.
     */
    public byte[] realmGet$houseMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.houseModeIndex);
    }

    public void realmSet$houseMode(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null array has to be written with setNull, because the binary setter takes the
            // array itself. The column is nullable, so null is stored rather than rejected.
            if (value == null) {
                row.getTable().setNull(columnInfo.houseModeIndex, row.getIndex(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.houseModeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction the same null/non-null split is applied, this time directly on the
        // bound row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.houseModeIndex);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.houseModeIndex, value);
        }
    }

    /**
     * Like houseMode, reserved is a nullable binary column, so this getter may return null.
     */
    public byte[] realmGet$reserved() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.reservedIndex);
    }

    /**
     * Follows the same rules as realmSet$houseMode: writes are dropped during construction unless
     * defaults are accepted, and null becomes setNull.
     */
    public void realmSet$reserved(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.reservedIndex, row.getIndex(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.reservedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reservedIndex);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.reservedIndex, value);
        }
    }

    public RealmList<DayScheduleInfo> realmGet$dayScheduleInfos() {
        // The Realm is validated even when the cached list is returned, so a Realm that can no
        // longer be used still fails here.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dayScheduleInfosRealmList != null) {
            return dayScheduleInfosRealmList;
        } else {
            // The first call wraps the native list column in a RealmList tied to this Realm. Later
            // calls return that same object, so every caller shares one live view of the column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dayScheduleInfosIndex);
            dayScheduleInfosRealmList = new RealmList<DayScheduleInfo>(DayScheduleInfo.class, osList, proxyState.getRealm$realm());
            return dayScheduleInfosRealmList;
        }
    }

    /**
     * Replaces the contents of the native list with the given items. A null or empty value leaves
     * the list empty, since a list column has no separate null state.
     */
    public void realmSet$dayScheduleInfos(RealmList<DayScheduleInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes this field when its JSON contains
            // dayScheduleInfos. Construction-time assignment is then skipped, and the JSON branch
            // fills the list itself.
            if (proxyState.getExcludeFields$realm().contains("dayScheduleInfos")) {
                return;
            }
            // During construction an unmanaged list is rebuilt into a new RealmList. Unmanaged
            // items are copied into the Realm with copyToRealm, while nulls and already-managed
            // items are kept as they are, so the caller's list is never modified.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<DayScheduleInfo> original = value;
                value = new RealmList<DayScheduleInfo>();
                for (DayScheduleInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path, once it has passed the checks above, and the normal path
        // arrive here to write the native list.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dayScheduleInfosIndex);

        // Equal sizes overwrite the list position by position; any other case clears it and
        // appends. For example, seven items replacing seven means seven in-place sets, while seven
        // replacing five means removeAll and then seven appends.
        if (value != null && value.size() == osList.size()) {
            // Update in-place every object
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                DayScheduleInfo item = value.get(i);
                // checkValidObject rejects an item that is not a valid managed object of this
                // proxy's Realm before it is cast to RealmObjectProxy.
                proxyState.checkValidObject(item);
                // The loop index moves only by the helper's return value. That value must be
                // greater than i, or the loop never ends.
                i = ViewHelper.setProxyRowAndNext((RealmObjectProxy) item, osList, i, i, 1);
            }
        } else {
            // Clearing first means the list afterwards holds exactly the items of value, in order.
            osList.removeAll();
            // A null value stops right after the clear, leaving an empty list.
            if (value == null) { return; }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                DayScheduleInfo item = value.get(i);
                proxyState.checkValidObject(item);
                // As in the in-place loop, the helper's returned index drives the iteration.
                i = ViewHelper.addProxyRowAndNext((RealmObjectProxy) item, osList, i, 1);
            }
        }
    }

    @SuppressWarnings("hiding")
    public static com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row,
                realm.getSchema().getColumnInfo(ThermostatScheduleInfo.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy obj = new com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static ThermostatScheduleInfo copyOrUpdate(Realm realm, ThermostatScheduleInfoColumnInfo columnInfo, ThermostatScheduleInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
                                                      Set<ImportFlag> flags) {
        // An object already managed by a Realm on another thread raises IllegalArgumentException.
        // One managed by a Realm with the same path is returned unchanged, with no copy. One
        // managed by a Realm at a different path falls through and is copied.
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            if (cachedProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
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
        // The cache maps each source object to the copy made earlier in the same operation. A hit
        // returns that copy, so an object reached twice, or through a cycle, yields one row.
        RealmModel realmObject = (RealmObjectProxy) cache.get(object);
        if (realmObject != null) {
            return (ThermostatScheduleInfo) realmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's current field values and returns a proxy for it. The
     * update flag is only forwarded to the nested DayScheduleInfo copies.
     */
    public static ThermostatScheduleInfo copy(Realm realm, ThermostatScheduleInfoColumnInfo columnInfo, ThermostatScheduleInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
                                              Set<ImportFlag> flags) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (ThermostatScheduleInfo) realmObject;
        }

        Table table = realm.getTable(ThermostatScheduleInfo.class);
        // The builder collects the scalar and binary values and writes them in one createNewObject
        // call. It is sized by maxColumnIndexValue so it can address every column.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.enabledIndex, newObject.realmGet$enabled());
        builder.addInteger(columnInfo.setpointTypeIndex, newObject.realmGet$setpointType());
        builder.addInteger(columnInfo.temperatureScaleIndex, newObject.realmGet$temperatureScale());
        builder.addInteger(columnInfo.scheduleTypeIndex, newObject.realmGet$scheduleType());
        // A null byte array is passed to the builder as is.
        builder.addByteArray(columnInfo.houseModeIndex, newObject.realmGet$houseMode());
        builder.addByteArray(columnInfo.reservedIndex, newObject.realmGet$reserved());

        // Create the underlying object and cache it before setting any object/objectlist references
        com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Registering the copy before the list is filled means any lookup of newObject during the
        // nested copies finds this proxy instead of starting a second copy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<DayScheduleInfo> dayScheduleInfosList = newObject.realmGet$dayScheduleInfos();
        if (dayScheduleInfosList != null) {
            // Read through the new proxy, so this is the managed list of the fresh row, not the
            // source list.
            RealmList<DayScheduleInfo> dayScheduleInfosRealmList = realmObjectCopy.realmGet$dayScheduleInfos();
            // Clearing the fresh row's list ensures it ends up holding exactly the source items.
            dayScheduleInfosRealmList.clear();
            for (int i = 0; i < dayScheduleInfosList.size(); i++) {
                DayScheduleInfo dayScheduleInfosItem = dayScheduleInfosList.get(i);
                // An item already copied during this operation is reused from the cache. Otherwise
                // copyOrUpdate either returns it unchanged, if it already belongs to this Realm's
                // path, or copies it in.
                DayScheduleInfo cachedoremptyobject = (DayScheduleInfo) cache.get(dayScheduleInfosItem);
                if (cachedoremptyobject != null) {
                    dayScheduleInfosRealmList.add(cachedoremptyobject);
                } else {
                    dayScheduleInfosRealmList.add(com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.DayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class), dayScheduleInfosItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object into a new row and returns the row index, without creating any proxy objects.
     * The cache maps each source object to its row index.
     */
    public static long insert(Realm realm, ThermostatScheduleInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // An object already managed by a Realm with the same path is not written again; its
            // existing row index is returned.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(cachedRealmObject).equals(realm.getPath())) {
                return ViewHelper.getRowIndex(cachedRealmObject);
            }
        }
        Table table = realm.getTable(ThermostatScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        ThermostatScheduleInfoColumnInfo columnInfo = (ThermostatScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(ThermostatScheduleInfo.class);
        long rowIndex = OsObject.createRow(table);
        // The index is cached before the fields and list are written, so a nested insert that
        // reaches this object again reuses this row.
        cache.put(object, rowIndex);
        // The trailing false flag marks this as an ordinary write, unlike the construction-time
        // writes in the setters, which pass true.
        Table.nativeSetLong(tableNativePtr, columnInfo.enabledIndex, rowIndex, object.realmGet$enabled(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.setpointTypeIndex, rowIndex, object.realmGet$setpointType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.temperatureScaleIndex, rowIndex, object.realmGet$temperatureScale(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scheduleTypeIndex, rowIndex, object.realmGet$scheduleType(), false);
        byte[] houseModeArray = object.realmGet$houseMode();
        // A null array is skipped, leaving the column as the new row has it. insertOrUpdate writes
        // an explicit null instead.
        if (houseModeArray != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.houseModeIndex, rowIndex, houseModeArray, false);
        }
        byte[] reservedArray = object.realmGet$reserved();
        if (reservedArray != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedIndex, rowIndex, reservedArray, false);
        }

        RealmList<DayScheduleInfo> dayScheduleInfosList = object.realmGet$dayScheduleInfos();
        if (dayScheduleInfosList != null) {
            // The list column of the new row is opened directly by row index. Each item then uses
            // either its cached row index or a recursive DayScheduleInfo insert that records its
            // own index in the same cache.
            OsList dayScheduleInfosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dayScheduleInfosIndex);
            for (DayScheduleInfo dayScheduleInfosItem : dayScheduleInfosList) {
                Long cacheItemIndexdayScheduleInfos = cache.get(dayScheduleInfosItem);
                if (cacheItemIndexdayScheduleInfos == null) {
                    cacheItemIndexdayScheduleInfos = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insert(realm, dayScheduleInfosItem, cache);
                }
                dayScheduleInfosOsList.addRow(cacheItemIndexdayScheduleInfos);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are fetched once for the
     * whole iteration, and every object is cast to ThermostatScheduleInfo, so a foreign type
     * throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ThermostatScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        ThermostatScheduleInfoColumnInfo columnInfo = (ThermostatScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(ThermostatScheduleInfo.class);
        ThermostatScheduleInfo object = null;
        while (objects.hasNext()) {
            object = (ThermostatScheduleInfo) objects.next();
            // An object seen earlier, whether in this iterator or during a nested insert sharing
            // this cache, is skipped, so duplicates are written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(cachedRealmObject).equals(realm.getPath())) {
                    // A managed object of the same Realm path is recorded with its existing row
                    // index instead of being copied, so later list entries can point at it.
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.enabledIndex, rowIndex, object.realmGet$enabled(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.setpointTypeIndex, rowIndex, object.realmGet$setpointType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.temperatureScaleIndex, rowIndex, object.realmGet$temperatureScale(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scheduleTypeIndex, rowIndex, object.realmGet$scheduleType(), false);
            byte[] houseModeArray = object.realmGet$houseMode();
            if (houseModeArray != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.houseModeIndex, rowIndex, houseModeArray, false);
            }
            byte[] reservedArray = object.realmGet$reserved();
            if (reservedArray != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedIndex, rowIndex, reservedArray, false);
            }

            // Read through the proxy interface, which the model type implements.
            RealmList<DayScheduleInfo> dayScheduleInfosList = ((com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) object).realmGet$dayScheduleInfos();
            if (dayScheduleInfosList != null) {
                OsList dayScheduleInfosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dayScheduleInfosIndex);
                for (DayScheduleInfo dayScheduleInfosItem : dayScheduleInfosList) {
                    Long cacheItemIndexdayScheduleInfos = cache.get(dayScheduleInfosItem);
                    if (cacheItemIndexdayScheduleInfos == null) {
                        cacheItemIndexdayScheduleInfos = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insert(realm, dayScheduleInfosItem, cache);
                    }
                    dayScheduleInfosOsList.addRow(cacheItemIndexdayScheduleInfos);
                }
            }
        }
    }

    /**
     * Like insert, but a null binary field is written as an explicit null, and the list column is
     * rebuilt from the source list. Nothing here looks up an existing row, so each unmanaged
     * object gets a new row.
     */
    public static long insertOrUpdate(Realm realm, ThermostatScheduleInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(cachedRealmObject).equals(realm.getPath())) {
                return ViewHelper.getRowIndex(cachedRealmObject);
            }
        }
        Table table = realm.getTable(ThermostatScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        ThermostatScheduleInfoColumnInfo columnInfo = (ThermostatScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(ThermostatScheduleInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.enabledIndex, rowIndex, object.realmGet$enabled(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.setpointTypeIndex, rowIndex, object.realmGet$setpointType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.temperatureScaleIndex, rowIndex, object.realmGet$temperatureScale(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scheduleTypeIndex, rowIndex, object.realmGet$scheduleType(), false);
        byte[] houseModeArray = object.realmGet$houseMode();
        if (houseModeArray != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.houseModeIndex, rowIndex, houseModeArray, false);
        } else {
            // An explicit null is written so the column holds null, not just left unwritten as in
            // insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.houseModeIndex, rowIndex, false);
        }
        byte[] reservedArray = object.realmGet$reserved();
        if (reservedArray != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedIndex, rowIndex, reservedArray, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reservedIndex, rowIndex, false);
        }

        // The list column is opened before the source list is read so that the two sizes can be
        // compared.
        OsList dayScheduleInfosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dayScheduleInfosIndex);
        RealmList<DayScheduleInfo> dayScheduleInfosList = object.realmGet$dayScheduleInfos();
        // With equal sizes each position is overwritten; otherwise the list is cleared and
        // refilled. A null source list takes the clearing branch and ends empty.
        if (dayScheduleInfosList != null && dayScheduleInfosList.size() == dayScheduleInfosOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = dayScheduleInfosList.size();
            for (int i = 0; i < objectCount; ) {
                DayScheduleInfo dayScheduleInfosItem = dayScheduleInfosList.get(i);
                Long cacheItemIndexdayScheduleInfos = cache.get(dayScheduleInfosItem);
                if (cacheItemIndexdayScheduleInfos == null) {
                    // Items not yet in the cache go through DayScheduleInfo insertOrUpdate
                    // recursively, so nested items get the same null handling.
                    cacheItemIndexdayScheduleInfos = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, dayScheduleInfosItem, cache);
                }
                // The helper's returned index advances the loop, so it must exceed i for the loop
                // to end.
                i = ViewHelper.setRowAndNext(cacheItemIndexdayScheduleInfos, dayScheduleInfosOsList, i, i, 1);
            }
        } else {
            // Clearing before appending ensures the list ends up exactly matching the source
            // order.
            dayScheduleInfosOsList.removeAll();
            if (dayScheduleInfosList != null) {
                for (DayScheduleInfo dayScheduleInfosItem : dayScheduleInfosList) {
                    Long cacheItemIndexdayScheduleInfos = cache.get(dayScheduleInfosItem);
                    if (cacheItemIndexdayScheduleInfos == null) {
                        cacheItemIndexdayScheduleInfos = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, dayScheduleInfosItem, cache);
                    }
                    dayScheduleInfosOsList.addRow(cacheItemIndexdayScheduleInfos);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: it skips cached objects and records managed same-path objects
     * by row index, then writes each remaining object as the single-object version does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ThermostatScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        ThermostatScheduleInfoColumnInfo columnInfo = (ThermostatScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(ThermostatScheduleInfo.class);
        ThermostatScheduleInfo object = null;
        while (objects.hasNext()) {
            object = (ThermostatScheduleInfo) objects.next();
            // Objects already handled in this run, directly or as nested items, are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(cachedRealmObject).equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.enabledIndex, rowIndex, object.realmGet$enabled(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.setpointTypeIndex, rowIndex, object.realmGet$setpointType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.temperatureScaleIndex, rowIndex, object.realmGet$temperatureScale(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scheduleTypeIndex, rowIndex, object.realmGet$scheduleType(), false);
            byte[] houseModeArray = object.realmGet$houseMode();
            if (houseModeArray != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.houseModeIndex, rowIndex, houseModeArray, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.houseModeIndex, rowIndex, false);
            }
            byte[] reservedArray = object.realmGet$reserved();
            if (reservedArray != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedIndex, rowIndex, reservedArray, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.reservedIndex, rowIndex, false);
            }

            OsList dayScheduleInfosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dayScheduleInfosIndex);
            RealmList<DayScheduleInfo> dayScheduleInfosList = ((com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) object).realmGet$dayScheduleInfos();
            // Same in-place-versus-rebuild choice as in the single-object insertOrUpdate.
            if (dayScheduleInfosList != null && dayScheduleInfosList.size() == dayScheduleInfosOsList.size()) {
                // For lists of equal lengths, set each element directly
                int objectCount = dayScheduleInfosList.size();
                for (int i = 0; i < objectCount; ) {
                    DayScheduleInfo dayScheduleInfosItem = dayScheduleInfosList.get(i);
                    Long cacheItemIndexdayScheduleInfos = cache.get(dayScheduleInfosItem);
                    if (cacheItemIndexdayScheduleInfos == null) {
                        cacheItemIndexdayScheduleInfos = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, dayScheduleInfosItem, cache);
                    }
                    i = ViewHelper.setRowAndNext(cacheItemIndexdayScheduleInfos, dayScheduleInfosOsList, i, i, 1);
                }
            } else {
                // A null source list leaves the list cleared and empty.
                dayScheduleInfosOsList.removeAll();
                if (dayScheduleInfosList != null) {
                    for (DayScheduleInfo dayScheduleInfosItem : dayScheduleInfosList) {
                        Long cacheItemIndexdayScheduleInfos = cache.get(dayScheduleInfosItem);
                        if (cacheItemIndexdayScheduleInfos == null) {
                            cacheItemIndexdayScheduleInfos = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, dayScheduleInfosItem, cache);
                        }
                        dayScheduleInfosOsList.addRow(cacheItemIndexdayScheduleInfos);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following the list down to maxDepth. The cache
     * maps each managed object to a CacheData holding its copy and the smallest depth at which it
     * has been filled.
     */
    public static ThermostatScheduleInfo createDetachedCopy(ThermostatScheduleInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null object, null is returned. With maxDepth 0 the top
        // object is still copied at depth 0, but its list is set to null below.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        ThermostatScheduleInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ThermostatScheduleInfo();
            // The new copy is cached before any field is filled, so a later visit during the list
            // recursion finds it instead of creating another.
            cache.put(realmObject, new CacheData(currentDepth, unmanagedObject));
        } else {
            // An object already filled at the same or a shallower depth is reused as is. If it was
            // first reached at depth 3 and is now reached at depth 1, it is refilled and minDepth
            // becomes 1, so its list can now go two levels deeper.
            if (currentDepth >= cachedObject.minDepth) {
                return (ThermostatScheduleInfo) cachedObject.object;
            }
            unmanagedObject = (ThermostatScheduleInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Scalar and binary fields are copied on every fill, including refills of a cached copy.
        unmanagedObject.realmSet$enabled(realmObject.realmGet$enabled());
        unmanagedObject.realmSet$setpointType(realmObject.realmGet$setpointType());
        unmanagedObject.realmSet$temperatureScale(realmObject.realmGet$temperatureScale());
        unmanagedObject.realmSet$scheduleType(realmObject.realmGet$scheduleType());
        unmanagedObject.realmSet$houseMode(realmObject.realmGet$houseMode());
        unmanagedObject.realmSet$reserved(realmObject.realmGet$reserved());

        // Deep copy of dayScheduleInfos
        if (currentDepth == maxDepth) {
            // At the limit the list is set to null, not to an empty list, so a copy cut off at
            // maxDepth has a null dayScheduleInfos.
            unmanagedObject.realmSet$dayScheduleInfos(null);
        } else {
            RealmList<DayScheduleInfo> manageddayScheduleInfosList = realmObject.realmGet$dayScheduleInfos();
            RealmList<DayScheduleInfo> unmanageddayScheduleInfosList = new RealmList<DayScheduleInfo>();
            // The list is attached before it is filled; items are added to this same instance.
            unmanagedObject.realmSet$dayScheduleInfos(unmanageddayScheduleInfosList);
            int nextDepth = currentDepth + 1;
            int size = manageddayScheduleInfosList.size();
            for (int i = 0; i < size; i++) {
                // Because the branch runs only when currentDepth is below maxDepth, nextDepth
                // never exceeds maxDepth. A null element in the managed list therefore comes back
                // as null and is added as a null entry.
                DayScheduleInfo item = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createDetachedCopy(manageddayScheduleInfosList.get(i), nextDepth, maxDepth, cache);
                unmanageddayScheduleInfosList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A proxy whose row or Realm is no longer valid returns fixed text and reads no column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Starts the text with the class label and the first field key; each field follows as a
        // {name:value} group separated by commas.
        final StringBuilder stringBuilder = ViewHelper.newStringBuilder(
            "ThermostatScheduleInfo = proxy[",
            "{enabled:");
        stringBuilder.append(realmGet$enabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{setpointType:");
        stringBuilder.append(realmGet$setpointType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperatureScale:");
        stringBuilder.append(realmGet$temperatureScale());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleType:");
        stringBuilder.append(realmGet$scheduleType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{houseMode:");
        // A null binary column prints as the text null.
        stringBuilder.append(realmGet$houseMode() != null ? realmGet$houseMode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reserved:");
        stringBuilder.append(realmGet$reserved() != null ? realmGet$reserved() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayScheduleInfos:");
        // The list prints only its size, for example RealmList<DayScheduleInfo>[7] for seven
        // items.
        stringBuilder.append("RealmList<DayScheduleInfo>[").append(realmGet$dayScheduleInfos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash combines the Realm path, table name and row index, so two proxies that equals
        // treats as equal always hash the same. Changing a field does not change the hash.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. Row 5 contributes 5, while row 2^32+1 gives (2^32+1)
        // XOR 1, which is 2^32, and that becomes 0 after the int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so a proxy never equals a plain unmanaged
        // ThermostatScheduleInfo.
        if (o == null || com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.class != o.getClass()) return false;
        com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy aThermostatScheduleInfo = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aThermostatScheduleInfo.proxyState.getRealm$realm().getPath();
        // Paths are compared with null treated as a value: two null paths match, while one null
        // and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.getTableName(proxyState);
        String otherTableName = ViewHelper.getTableName(aThermostatScheduleInfo.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxy instances on the same row of the same table and file compare equal;
        // field values are never compared.
        if (proxyState.getRow$realm().getIndex() != aThermostatScheduleInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 7 persisted properties and 0 computed ones, matching the seven columns that
        // ThermostatScheduleInfoColumnInfo resolves.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ThermostatScheduleInfo", 7, 0);
        // The trailing true makes the four byte columns required, which is why the JSON helpers
        // reject null for them.
        builder.addPersistedProperty("enabled", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("setpointType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("temperatureScale", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("scheduleType", RealmFieldType.INTEGER, false, false, true);
        // The trailing false leaves the two binary columns nullable, which is why their setters
        // handle null.
        builder.addPersistedProperty("houseMode", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("reserved", RealmFieldType.BINARY, false, false, false);
        // The link list targets the DayScheduleInfo class, whose own proxy handles its rows.
        builder.addPersistedLinkProperty("dayScheduleInfos", RealmFieldType.LIST, "DayScheduleInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ThermostatScheduleInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ThermostatScheduleInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ThermostatScheduleInfo";
    }

    /**
     * Creates a managed object first, then applies each JSON key that is present; keys that are
     * absent leave the column as it was created. The update flag is only passed on to the nested
     * DayScheduleInfo items.
     */
    public static ThermostatScheduleInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        // Excluding dayScheduleInfos when the key is present makes the construction-time list
        // setter skip it, so only the JSON branch below fills the list.
        if (json.has("dayScheduleInfos")) {
            excludeFields.add("dayScheduleInfos");
        }
        ThermostatScheduleInfo obj = realm.createObjectInternal(ThermostatScheduleInfo.class, true, excludeFields);

        final com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) obj;
        if (json.has("enabled")) {
            // A JSON null on any of the four byte fields throws IllegalArgumentException, matching
            // the required columns in the schema.
            if (json.isNull("enabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enabled' to null.");
            } else {
                // getInt is narrowed to a byte, so 200 is stored as -56 and 256 as 0.
                objProxy.realmSet$enabled((byte) json.getInt("enabled"));
            }
        }
        if (json.has("setpointType")) {
            if (json.isNull("setpointType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'setpointType' to null.");
            } else {
                objProxy.realmSet$setpointType((byte) json.getInt("setpointType"));
            }
        }
        if (json.has("temperatureScale")) {
            if (json.isNull("temperatureScale")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'temperatureScale' to null.");
            } else {
                objProxy.realmSet$temperatureScale((byte) json.getInt("temperatureScale"));
            }
        }
        if (json.has("scheduleType")) {
            if (json.isNull("scheduleType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scheduleType' to null.");
            } else {
                objProxy.realmSet$scheduleType((byte) json.getInt("scheduleType"));
            }
        }
        if (json.has("houseMode")) {
            if (json.isNull("houseMode")) {
                objProxy.realmSet$houseMode(null);
            } else {
                // The JSON value is read as a string and turned into bytes by
                // JsonUtils.stringToBytes before being stored.
                objProxy.realmSet$houseMode(JsonUtils.stringToBytes(json.getString("houseMode")));
            }
        }
        if (json.has("reserved")) {
            if (json.isNull("reserved")) {
                objProxy.realmSet$reserved(null);
            } else {
                objProxy.realmSet$reserved(JsonUtils.stringToBytes(json.getString("reserved")));
            }
        }
        if (json.has("dayScheduleInfos")) {
            if (json.isNull("dayScheduleInfos")) {
                objProxy.realmSet$dayScheduleInfos(null);
            } else {
                // The list is cleared before appending so it ends up holding exactly the array's
                // elements, in order.
                objProxy.realmGet$dayScheduleInfos().clear();
                JSONArray array = json.getJSONArray("dayScheduleInfos");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException if an element is not an object, leaving
                    // the list partly filled.
                    JSONObject item = array.getJSONObject(i);
                    DayScheduleInfo dayScheduleInfoObj = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$dayScheduleInfos().add(dayScheduleInfoObj);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged model and copies it into the Realm
     * only at the end. The JSONObject variant, by contrast, creates the managed object first.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ThermostatScheduleInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ThermostatScheduleInfo obj = new ThermostatScheduleInfo();
        final com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("enabled")) {
                // peek checks for null before a value is consumed, so a null on a required byte
                // field is reported before the reader moves on.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.newReaderException(reader, "Trying to set non-nullable field 'enabled' to null.");
                } else {
                    // nextInt is narrowed to a byte, with the same wrap-around as in the
                    // JSONObject variant.
                    objProxy.realmSet$enabled((byte) reader.nextInt());
                }
            } else if (name.equals("setpointType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.newReaderException(reader, "Trying to set non-nullable field 'setpointType' to null.");
                } else {
                    objProxy.realmSet$setpointType((byte) reader.nextInt());
                }
            } else if (name.equals("temperatureScale")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.newReaderException(reader, "Trying to set non-nullable field 'temperatureScale' to null.");
                } else {
                    objProxy.realmSet$temperatureScale((byte) reader.nextInt());
                }
            } else if (name.equals("scheduleType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.newReaderException(reader, "Trying to set non-nullable field 'scheduleType' to null.");
                } else {
                    objProxy.realmSet$scheduleType((byte) reader.nextInt());
                }
            } else if (name.equals("houseMode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$houseMode(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    // The null token must be consumed with skipValue, or the next nextName call
                    // would land on it and fail.
                    reader.skipValue();
                    objProxy.realmSet$houseMode(null);
                }
            } else if (name.equals("reserved")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$reserved(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$reserved(null);
                }
            } else if (name.equals("dayScheduleInfos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dayScheduleInfos(null);
                } else {
                    // A fresh list replaces any earlier one, so a key repeated in the stream keeps
                    // only the last array.
                    objProxy.realmSet$dayScheduleInfos(new RealmList<DayScheduleInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read as a complete DayScheduleInfo object by its
                        // own proxy before the next element is examined.
                        DayScheduleInfo item = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$dayScheduleInfos().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with their whole value, so extra JSON fields
                // are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Nothing from this object reaches the Realm until the whole object has been read. The
        // complete unmanaged tree is then copied in one copyToRealm call.
        return realm.copyToRealm(obj);
    }
}
