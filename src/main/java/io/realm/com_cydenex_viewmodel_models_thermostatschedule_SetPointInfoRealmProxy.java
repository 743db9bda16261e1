/*
 * Generated Realm binding for the SetPointInfo model: it describes the table layout, reads and
 * writes the six columns through a live row, and copies objects between unmanaged memory, JSON and
 * a Realm file. Column positions are resolved once into SetPointInfoColumnInfo and then used by
 * every getter, setter and bulk writer. A proxy is always made by newProxyInstance, which places
 * the realm, row and column info in the per-thread object context before construction, and
 * realm$injectObjectContext reads that context back into proxyState. The five byte fields are
 * stored as required integer columns and the byte array as a nullable binary column. Identity of a
 * managed object is the triple of realm path, table name and row index, used by both equals and
 * hashCode.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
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
 * Managed view of one SetPointInfo row; it inherits the model's fields but routes every property
 * access through proxyState to the underlying row rather than to Java fields.
 */
public class com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy extends SetPointInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface {

    /**
     * Column positions for the SetPointInfo table, looked up by property name, so the accessors
     * never search by name at runtime.
     */
    public static final class SetPointInfoColumnInfo extends ColumnInfo {
        public long hourIndex;
        public long minIndex;
        public long temperatureIndex;
        public long houseModeIndex;
        public long triggeredIndex;
        public long reservedIndex;
        /**
         * Highest column index in the table schema; copy hands it to OsObjectBuilder to size its
         * buffer of pending values.
         */
        public long maxColumnIndexValue;

        public SetPointInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 passed to the base class matches the six columns registered just below; a
            // property added here needs this count raised too.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SetPointInfo");
            this.hourIndex = addColumnDetails("hour", "hour", objectSchemaInfo);
            this.minIndex = addColumnDetails("min", "min", objectSchemaInfo);
            this.temperatureIndex = addColumnDetails("temperature", "temperature", objectSchemaInfo);
            this.houseModeIndex = addColumnDetails("houseMode", "houseMode", objectSchemaInfo);
            this.triggeredIndex = addColumnDetails("triggered", "triggered", objectSchemaInfo);
            this.reservedIndex = addColumnDetails("reserved", "reserved", objectSchemaInfo);
            // Read after all addColumnDetails calls, from the same object schema the indices came
            // from.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the base class takes the mutability flag and
         * copy(src, this) then brings over every index field.
         */
        public SetPointInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SetPointInfoColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SetPointInfoColumnInfo src = (SetPointInfoColumnInfo) rawSrc;
            final SetPointInfoColumnInfo dst = (SetPointInfoColumnInfo) rawDst;
            dst.hourIndex = src.hourIndex;
            dst.minIndex = src.minIndex;
            dst.temperatureIndex = src.temperatureIndex;
            dst.houseModeIndex = src.houseModeIndex;
            dst.triggeredIndex = src.triggeredIndex;
            dst.reservedIndex = src.reservedIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Resolved column positions for this proxy's table, filled in by realm$injectObjectContext
     * from the thread's object context.
     */
    public SetPointInfoColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields of this proxy; every accessor
     * depends on it.
     */
    public ProxyState<SetPointInfo> proxyState;
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Construction is only meaningful through newProxyInstance, which fills the per-thread context
     * first; marking construction finished switches the setters from default-value mode to normal
     * writes.
     */
    public com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Already bound, so a repeated call keeps the existing state instead of rereading a
        // context that may have been cleared.
        if (this.proxyState != null) {
            return;
        }
        // Thread-local context placed by newProxyInstance just before the constructor runs; it is
        // cleared right after construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SetPointInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SetPointInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false, assignments made while the object is still being built are
        // dropped, so field initializers do not overwrite stored values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public byte realmGet$hour() {
        // checkIfValid throws if the realm is closed or used from the wrong thread, before any
        // native row access happens.
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a long and narrowed on read, so only the low 8 bits come back: a stored 200
        // reads as -56.
        return (byte) proxyState.getRow$realm().getLong(columnInfo.hourIndex);
    }

    @Override
    public void realmSet$hour(byte value) {
        // Setters run during construction when the superclass initializes its fields; that path is
        // handled separately from ordinary writes.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The final true marks the value as a default, written straight through the table at
            // this row's index.
            row.getTable().setLong(columnInfo.hourIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction the write goes to the row directly after the validity check; the
        // byte widens to long with its sign, so -1 is stored as -1.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.hourIndex, (long) value);
    }

    @Override
    public byte realmGet$min() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.minIndex);
    }

    @Override
    public void realmSet$min(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.minIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.minIndex, (long) value);
    }

    @Override
    public byte realmGet$temperature() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.temperatureIndex);
    }

    @Override
    public void realmSet$temperature(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.temperatureIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.temperatureIndex, (long) value);
    }

    @Override
    public byte realmGet$houseMode() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.houseModeIndex);
    }

    @Override
    public void realmSet$houseMode(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.houseModeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.houseModeIndex, (long) value);
    }

    @Override
    public byte realmGet$triggered() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.triggeredIndex);
    }

    @Override
    public void realmSet$triggered(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.triggeredIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.triggeredIndex, (long) value);
    }

    @Override
    public byte[] realmGet$reserved() {
        proxyState.getRealm$realm().checkIfValid();
        // Binary column: the row returns the stored bytes, or null when the column was set null.
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.reservedIndex);
    }

    @Override
    public void realmSet$reserved(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The reserved column is nullable, so null is stored as a null cell rather than as an
            // empty array.
            if (value == null) {
                row.getTable().setNull(columnInfo.reservedIndex, row.getIndex(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.reservedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Same null handling as the construction path, but through the row after the validity
        // check.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reservedIndex);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.reservedIndex, value);
        }
    }

    /**
     * Declares the schema this class expects: six persisted properties and no computed ones,
     * matching the 6 and 0 passed to the builder.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SetPointInfo", 6, 0);
        // Arguments after the type are primary key, indexed and required; the five integer columns
        // are required, which is why the JSON readers reject null for them.
        builder.addPersistedProperty("hour", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("min", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("temperature", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("houseMode", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("triggered", RealmFieldType.INTEGER, false, false, true);
        // Only reserved is not required, so it alone can hold null.
        builder.addPersistedProperty("reserved", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column positions come from the schema of an opened realm, not from the expected schema
     * above.
     */
    public static SetPointInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SetPointInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SetPointInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SetPointInfo";
    }

    /**
     * Creates a new managed object and sets only the keys present in the JSON; absent keys keep
     * the object's defaults, and the update flag is not consulted.
     */
    @SuppressWarnings("cast")
    public static SetPointInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true lets default values from field initializers be written during creation; no
        // fields are excluded.
        SetPointInfo obj = realm.createObjectInternal(SetPointInfo.class, true, excludeFields);
        // Integer keys go through getInt and a cast to byte, which keeps only the low 8 bits: an
        // hour of 300 is stored as 44, and 128 becomes -128.
        if (json.has("hour")) {
            // JSON null on a required column throws IllegalArgumentException, and the managed
            // object already created stays in the realm.
            if (json.isNull("hour")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hour' to null.");
            } else {
                ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$hour((byte) json.getInt("hour"));
            }
        }
        if (json.has("min")) {
            if (json.isNull("min")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'min' to null.");
            } else {
                ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$min((byte) json.getInt("min"));
            }
        }
        if (json.has("temperature")) {
            if (json.isNull("temperature")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'temperature' to null.");
            } else {
                ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$temperature((byte) json.getInt("temperature"));
            }
        }
        if (json.has("houseMode")) {
            if (json.isNull("houseMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'houseMode' to null.");
            } else {
                ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$houseMode((byte) json.getInt("houseMode"));
            }
        }
        if (json.has("triggered")) {
            if (json.isNull("triggered")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'triggered' to null.");
            } else {
                ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$triggered((byte) json.getInt("triggered"));
            }
        }
        // Reserved comes in as a string decoded by JsonUtils.stringToBytes; a JSON null clears the
        // column instead of failing.
        if (json.has("reserved")) {
            if (json.isNull("reserved")) {
                ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$reserved(null);
            } else {
                ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$reserved(JsonUtils.stringToBytes(json.getString("reserved")));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static SetPointInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SetPointInfo obj = new SetPointInfo();
        // The reader must be positioned at the start of an object; beginObject and endObject
        // consume its braces.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("hour")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null on any required integer key throws at once, ending the read before
                    // anything is stored.
                    throw ViewHelper.createNullFieldException(reader, "Trying to set non-nullable field 'hour' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$hour((byte) reader.nextInt());
                }
            } else if (name.equals("min")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.createNullFieldException(reader, "Trying to set non-nullable field 'min' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$min((byte) reader.nextInt());
                }
            } else if (name.equals("temperature")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.createNullFieldException(reader, "Trying to set non-nullable field 'temperature' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$temperature((byte) reader.nextInt());
                }
            } else if (name.equals("houseMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.createNullFieldException(reader, "Trying to set non-nullable field 'houseMode' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$houseMode((byte) reader.nextInt());
                }
            } else if (name.equals("triggered")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.createNullFieldException(reader, "Trying to set non-nullable field 'triggered' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$triggered((byte) reader.nextInt());
                }
            } else if (name.equals("reserved")) {
                // Only a non-null token may be read as a string; the null branch must still
                // consume the token with skipValue or the next nextName would fail.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$reserved(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) obj).realmSet$reserved(null);
                }
            } else {
                // Keys this model does not know are skipped, value and all, so extra JSON fields
                // are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only after the whole object is parsed is it copied into the realm, returning the managed
        // copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself when it already lives in this realm file, the earlier copy when it
     * was copied in this same pass, and otherwise a fresh managed copy.
     */
    public static SetPointInfo copyOrUpdate(Realm realm, SetPointInfoColumnInfo columnInfo, SetPointInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A managed object from a realm on another thread cannot be read here, so this is
                // refused with IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored here and needs no copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made earlier in this operation, so the same
        // source given twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SetPointInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes all six values into a new row through OsObjectBuilder and wraps the row in a proxy;
     * this model has no primary key, so each call adds a row.
     */
    public static SetPointInfo copy(Realm realm, SetPointInfoColumnInfo columnInfo, SetPointInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SetPointInfo) cachedRealmObject;
        }

        Table table = realm.getTable(SetPointInfo.class);
        // The builder gathers values by column index and writes them together when createNewObject
        // runs.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addInteger(columnInfo.hourIndex, ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) newObject).realmGet$hour());
        builder.addInteger(columnInfo.minIndex, ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) newObject).realmGet$min());
        builder.addInteger(columnInfo.temperatureIndex, ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) newObject).realmGet$temperature());
        builder.addInteger(columnInfo.houseModeIndex, ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) newObject).realmGet$houseMode());
        builder.addInteger(columnInfo.triggeredIndex, ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) newObject).realmGet$triggered());
        // A null reserved array is passed as is, leaving that nullable column null.
        builder.addByteArray(columnInfo.reservedIndex, ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) newObject).realmGet$reserved());

        // Create the underlying object and cache it
        com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before returning, so later references to the same source in this copy pass reuse
        // the row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Fast insert that writes straight to the native table and returns the new row index without
     * making a proxy.
     */
    public static long insert(Realm realm, SetPointInfo object, Map<RealmModel,Long> cache) {
        // Already stored in this realm file: its existing row index is returned and nothing is
        // written.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ViewHelper.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
            return ViewHelper.getRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(SetPointInfo.class);
        long tableNativePtr = table.getNativePtr();
        SetPointInfoColumnInfo columnInfo = (SetPointInfoColumnInfo) realm.getSchema().getColumnInfo(SetPointInfo.class);
        // Each call adds a new row; the index is cached first so any later reference to the same
        // object maps to it.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // The false on each native set marks the value as an ordinary, non-default write.
        Table.nativeSetLong(tableNativePtr, columnInfo.hourIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$hour(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$min(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.temperatureIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$temperature(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.houseModeIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$houseMode(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.triggeredIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$triggered(), false);
        byte[] realmGet$reserved = ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$reserved();
        // When reserved is null nothing is written, so the new row keeps its initial value for
        // that column.
        if (realmGet$reserved != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedIndex, rowIndex, realmGet$reserved, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are looked up once and reused
     * for every object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SetPointInfo.class);
        long tableNativePtr = table.getNativePtr();
        SetPointInfoColumnInfo columnInfo = (SetPointInfoColumnInfo) realm.getSchema().getColumnInfo(SetPointInfo.class);
        SetPointInfo object = null;
        while (objects.hasNext()) {
            object = (SetPointInfo) objects.next();
            // An object seen earlier in this call or an earlier one sharing the cache is skipped,
            // so duplicates in the iterator produce one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ViewHelper.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
                // An object already in this realm file is recorded with its own row index and not
                // copied.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.hourIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$hour(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.minIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$min(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.temperatureIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$temperature(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.houseModeIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$houseMode(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.triggeredIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$triggered(), false);
            byte[] realmGet$reserved = ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$reserved();
            if (realmGet$reserved != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedIndex, rowIndex, realmGet$reserved, false);
            }
        }
    }

    /**
     * Same flow as the single insert: an object already in this realm returns its row index, any
     * other gets a new row, since this model has no primary key to match on.
     */
    public static long insertOrUpdate(Realm realm, SetPointInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ViewHelper.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
            return ViewHelper.getRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(SetPointInfo.class);
        long tableNativePtr = table.getNativePtr();
        SetPointInfoColumnInfo columnInfo = (SetPointInfoColumnInfo) realm.getSchema().getColumnInfo(SetPointInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.hourIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$hour(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$min(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.temperatureIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$temperature(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.houseModeIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$houseMode(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.triggeredIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$triggered(), false);
        byte[] realmGet$reserved = ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$reserved();
        // Unlike insert, a null reserved is written as an explicit null.
        if (realmGet$reserved != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedIndex, rowIndex, realmGet$reserved, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reservedIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same duplicate and same-realm skips as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SetPointInfo.class);
        long tableNativePtr = table.getNativePtr();
        SetPointInfoColumnInfo columnInfo = (SetPointInfoColumnInfo) realm.getSchema().getColumnInfo(SetPointInfo.class);
        SetPointInfo object = null;
        while (objects.hasNext()) {
            object = (SetPointInfo) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ViewHelper.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.hourIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$hour(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.minIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$min(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.temperatureIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$temperature(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.houseModeIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$houseMode(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.triggeredIndex, rowIndex, (long)((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$triggered(), false);
            byte[] realmGet$reserved = ((com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) object).realmGet$reserved();
            // Reserved is written as bytes or as an explicit null, mirroring the single
            // insertOrUpdate.
            if (realmGet$reserved != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedIndex, rowIndex, realmGet$reserved, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.reservedIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object; returns null past maxDepth or for a null
     * source.
     */
    public static SetPointInfo createDetachedCopy(SetPointInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by source object and records the shallowest depth at which each copy
        // was made.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SetPointInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SetPointInfo();
            // New copy is cached before its fields are filled, so any repeat of this source during
            // the copy finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at the same or a deeper level than before: the copy already made is
                // reused, for example minDepth 1 met again at depth 3.
                return (SetPointInfo)cachedObject.object;
            }
            unmanagedObject = (SetPointInfo)cachedObject.object;
            // Met at a shallower level, say depth 1 after depth 2, so the same instance is
            // refilled and its recorded depth lowered.
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$hour(realmSource.realmGet$hour());
        unmanagedCopy.realmSet$min(realmSource.realmGet$min());
        unmanagedCopy.realmSet$temperature(realmSource.realmGet$temperature());
        unmanagedCopy.realmSet$houseMode(realmSource.realmGet$houseMode());
        unmanagedCopy.realmSet$triggered(realmSource.realmGet$triggered());
        // The byte array reference from the getter is set on the copy; the getters need a valid
        // realm, so the source must still be open.
        unmanagedCopy.realmSet$reserved(realmSource.realmGet$reserved());

        return unmanagedObject;
    }

    /**
     * Only supported way to make a proxy: it stages the realm, row and column info in the thread
     * context that the constructor reads.
     */
    public static com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false turns off default values, so field initializers running in the superclass
        // constructor do not write over the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SetPointInfo.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy obj = new com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy();
        // Cleared right after construction so a later proxy on this thread cannot pick up this
        // row.
        objectContext.clear();
        return obj;
    }

    @Override
    @SuppressWarnings("ArrayToString.Concat")
    public String toString() {
        // The getters below call checkIfValid and would throw on a deleted or closed object, so
        // that case returns a fixed string first.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = ViewHelper.newStringBuilder("SetPointInfo = proxy[", "{hour:");
        stringBuilder.append(realmGet$hour());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{min:");
        stringBuilder.append(realmGet$min());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature:");
        stringBuilder.append(realmGet$temperature());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{houseMode:");
        stringBuilder.append(realmGet$houseMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{triggered:");
        stringBuilder.append(realmGet$triggered());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reserved:");
        // The array is appended as an Object, so Java's default array text is printed rather than
        // the bytes.
        stringBuilder.append(realmGet$reserved() != null ? (Object) realmGet$reserved() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from the realm path, table name and row index in the same order equals compares
     * them, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before each part is added; a null path or table name
        // adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its high and low halves: row 5 adds 5, row
        // 2^32 adds 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Same instance is equal at once; null is never equal.
        if (this == o) return true;
        if (o == null) return false;
        // Exact class match, so an unmanaged SetPointInfo or any other subclass is never equal to
        // a proxy.
        if (com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.class != o.getClass()) return false;
        com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy aSetPointInfo = (com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSetPointInfo.proxyState.getRealm$realm().getPath();
        // Null-aware path comparison: two null paths match, one null and one set do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.getTableName(proxyState);
        String otherTableName = ViewHelper.getTableName(aSetPointInfo.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Path and table matched, so the proxies are equal exactly when they point at the same row
        // index.
        if (proxyState.getRow$realm().getIndex() != aSetPointInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
