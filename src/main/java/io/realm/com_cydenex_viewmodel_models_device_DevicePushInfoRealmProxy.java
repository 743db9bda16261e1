/*
 * Binds DevicePushInfo to a Realm table of the same name, so each field read or write goes to a
 * stored row instead of a Java field. The schema is declared once in
 * createExpectedObjectSchemaInfo, and DevicePushInfoColumnInfo resolves the ten field names to
 * column indices that every accessor and writer uses. newProxyInstance fills the thread-local
 * object context and constructs the proxy, and realm$injectObjectContext pulls the realm, row and
 * column info from that context. Static helpers import JSON, copy or insert unmanaged objects as
 * rows, and build detached copies, each using a cache keyed by the source object.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.device.DevicePushInfo;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * A managed view of one row: getters read the row each time they are called, and setters write
 * through to it. Nothing is kept in the inherited Java fields once the proxy is bound.
 */
public class com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy extends DevicePushInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface {

    /**
     * Holds the column index of every persisted field, looked up from the live schema by name, so
     * the accessors never search for a column by its name at run time.
     */
    public static final class DevicePushInfoColumnInfo extends ColumnInfo {
        public long node_idIndex;
        public long compareIndex;
        public long cmdLenIndex;
        public long cmd_classIndex;
        public long cmdIndex;
        public long parametersIndex;
        public long parse_strIndex;
        public long input_valueIndex;
        public long sensor_compare_stringIndex;
        public long is_CelsiusIndex;
        /**
         * Taken from the schema after all columns are registered; copy passes it to
         * OsObjectBuilder along with the per-field indices.
         */
        public long maxColumnIndexValue;

        /**
         * The 10 passed to super matches the ten addColumnDetails calls below. Each call maps a
         * Java field name to the column of the same name in the "DevicePushInfo" object schema.
         * Adding a persisted field means adding an index field here, raising this count, and
         * adding a line to copy(ColumnInfo, ColumnInfo).
         */
        public DevicePushInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DevicePushInfo");
            this.node_idIndex = addColumnDetails("node_id", "node_id", objectSchemaInfo);
            this.compareIndex = addColumnDetails("compare", "compare", objectSchemaInfo);
            this.cmdLenIndex = addColumnDetails("cmdLen", "cmdLen", objectSchemaInfo);
            this.cmd_classIndex = addColumnDetails("cmd_class", "cmd_class", objectSchemaInfo);
            this.cmdIndex = addColumnDetails("cmd", "cmd", objectSchemaInfo);
            this.parametersIndex = addColumnDetails("parameters", "parameters", objectSchemaInfo);
            this.parse_strIndex = addColumnDetails("parse_str", "parse_str", objectSchemaInfo);
            this.input_valueIndex = addColumnDetails("input_value", "input_value", objectSchemaInfo);
            this.sensor_compare_stringIndex = addColumnDetails("sensor_compare_string", "sensor_compare_string", objectSchemaInfo);
            this.is_CelsiusIndex = addColumnDetails("is_Celsius", "is_Celsius", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another column info; the mutable flag goes to the superclass and
         * copy(src, this) then fills in every index.
         */
        public DevicePushInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DevicePushInfoColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DevicePushInfoColumnInfo src = (DevicePushInfoColumnInfo) rawSrc;
            final DevicePushInfoColumnInfo dst = (DevicePushInfoColumnInfo) rawDst;
            dst.node_idIndex = src.node_idIndex;
            dst.compareIndex = src.compareIndex;
            dst.cmdLenIndex = src.cmdLenIndex;
            dst.cmd_classIndex = src.cmd_classIndex;
            dst.cmdIndex = src.cmdIndex;
            dst.parametersIndex = src.parametersIndex;
            dst.parse_strIndex = src.parse_strIndex;
            dst.input_valueIndex = src.input_valueIndex;
            dst.sensor_compare_stringIndex = src.sensor_compare_stringIndex;
            dst.is_CelsiusIndex = src.is_CelsiusIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; every accessor dereferences it, so it must be filled
     * before any field is read or written.
     */
    public DevicePushInfoColumnInfo columnInfo;
    /**
     * Carries the realm, row, default-value flag and exclude list for this proxy; also null until
     * realm$injectObjectContext runs.
     */
    public ProxyState<DevicePushInfo> proxyState;

    /**
     * proxyState must already be non-null when this body runs; realm$injectObjectContext is the
     * method in this class that sets it. Marking construction finished switches the setters from
     * the default-value branch to direct row writes.
     */
    public com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The thread-local context is filled by newProxyInstance just before the proxy is
        // constructed. Reading it here binds the proxy to whatever realm, row and column info that
        // call stored.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DevicePushInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DevicePushInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called while under construction write anything; newProxyInstance
        // stores false, so such writes are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$node_id() {
        // checkIfValid runs before every row read, so a getter on a proxy whose realm is no longer
        // valid fails instead of reading the row.
        proxyState.getRealm$realm().checkIfValid();
        // Columns store 64-bit integers, and the cast keeps only the low 32 bits. For example, a
        // stored 4294967297 (2^32 + 1) reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.node_idIndex);
    }

    @Override
    public void realmSet$node_id(int value) {
        // While the proxy is still under construction the write goes through the table with the
        // last argument true, which marks it as a default value. When defaults are not accepted
        // the value is discarded without touching the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.node_idIndex, row.getIndex(), value, true);
            return;
        }

        // After construction the realm is checked first and then the value is written straight to
        // the bound row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.node_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$compare() {
        // Same check-then-read pattern as node_id, including the 32-bit truncation of the stored
        // long.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.compareIndex);
    }

    @Override
    public void realmSet$compare(int value) {
        // Follows the same two-branch rule as realmSet$node_id: a default-value write during
        // construction, or a checked direct write afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.compareIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.compareIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$cmdLen() {
        // Same 64-to-32-bit narrowing as the other integer getters.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdLenIndex);
    }

    @Override
    public void realmSet$cmdLen(int value) {
        // Same construction and default-value handling as the other integer setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmdLenIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmdLenIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$cmd_class() {
        // Reads the cmd_class column with the same checks and narrowing as the other integer
        // getters.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmd_classIndex);
    }

    @Override
    public void realmSet$cmd_class(int value) {
        // Same construction and default-value handling as the other integer setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmd_classIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmd_classIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$cmd() {
        // Reads the cmd column with the same checks and narrowing as the other integer getters.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdIndex);
    }

    @Override
    public void realmSet$cmd(int value) {
        // Same construction and default-value handling as the other integer setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmdIndex, value);
    }

    @Override
    public byte[] realmGet$parameters() {
        // The parameters column is declared nullable, so this getter can return null.
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.parametersIndex);
    }

    @Override
    public void realmSet$parameters(byte[] value) {
        // Byte arrays need their own null branch: null is written with setNull, which the nullable
        // BINARY column allows, and a non-null array is stored with setBinaryByteArray.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Construction-time writes use the table-level calls with the default flag true, in
            // both the null and the non-null case.
            if (value == null) {
                row.getTable().setNull(columnInfo.parametersIndex, row.getIndex(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.parametersIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the same null split applies, but the write goes to the bound row.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parametersIndex);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.parametersIndex, value);
        }
    }

    @Override
    public String realmGet$parse_str() {
        // parse_str is a nullable STRING column, so null comes back when nothing or null was
        // stored.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parse_strIndex);
    }

    @Override
    public void realmSet$parse_str(String value) {
        // String setters follow the byte-array pattern: null maps to setNull and any other value
        // to setString, both under the same construction rules.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parse_strIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.parse_strIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parse_strIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.parse_strIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$input_value() {
        // Reads input_value with the same checks and narrowing as the other integer getters.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.input_valueIndex);
    }

    @Override
    public void realmSet$input_value(int value) {
        // Same construction and default-value handling as the other integer setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.input_valueIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.input_valueIndex, value);
    }

    @Override
    public String realmGet$sensor_compare_string() {
        // sensor_compare_string is the second nullable STRING column; this getter can return null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sensor_compare_stringIndex);
    }

    @Override
    public void realmSet$sensor_compare_string(String value) {
        // Same null-versus-string split and construction handling as realmSet$parse_str.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sensor_compare_stringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sensor_compare_stringIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sensor_compare_stringIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sensor_compare_stringIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$is_Celsius() {
        // is_Celsius is stored as an INTEGER column and returned as int, with the same 32-bit
        // narrowing.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_CelsiusIndex);
    }

    @Override
    public void realmSet$is_Celsius(int value) {
        // Same construction and default-value handling as the other integer setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_CelsiusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_CelsiusIndex, value);
    }

    @SuppressWarnings("all")
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 10 persisted properties and 0 computed ones. None of the properties is a
        // primary key or indexed.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DevicePushInfo", 10, 0);
        // The seven integer properties are REQUIRED, meaning non-null; only parameters, parse_str
        // and sensor_compare_string are declared nullable. The names must match the ones
        // DevicePushInfoColumnInfo looks up, or index resolution for that field will not find its
        // column.
        builder.addPersistedProperty("node_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("compare", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("cmdLen", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("cmd_class", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("cmd", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("parameters", RealmFieldType.BINARY, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("parse_str", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("input_value", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("sensor_compare_string", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("is_Celsius", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation rather than building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given schema; the result is only correct for the schema
     * it was built from.
     */
    public static DevicePushInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DevicePushInfoColumnInfo(schemaInfo);
    }

    /**
     * Must stay equal to the schema name used in createExpectedObjectSchemaInfo and
     * DevicePushInfoColumnInfo.
     */
    public static String getSimpleClassName() {
        return "DevicePushInfo";
    }

    /**
     * Exposes the same table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DevicePushInfo";
    }

    @SuppressWarnings("cast")
    public static DevicePushInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The empty exclude list means no field is skipped when the new object is set up.
        DevicePushInfo obj = realm.createObjectInternal(DevicePushInfo.class, true, excludeFields);
        // Each key goes through has and then isNull. An explicit null on a required integer field
        // throws IllegalArgumentException, and fields already set by then stay on the created
        // object.
        if (json.has("node_id")) {
            if (json.isNull("node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'node_id' to null.");
            } else {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$node_id((int) json.getInt("node_id"));
            }
        }
        if (json.has("compare")) {
            if (json.isNull("compare")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'compare' to null.");
            } else {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$compare((int) json.getInt("compare"));
            }
        }
        if (json.has("cmdLen")) {
            if (json.isNull("cmdLen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmdLen' to null.");
            } else {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$cmdLen((int) json.getInt("cmdLen"));
            }
        }
        if (json.has("cmd_class")) {
            if (json.isNull("cmd_class")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmd_class' to null.");
            } else {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$cmd_class((int) json.getInt("cmd_class"));
            }
        }
        if (json.has("cmd")) {
            if (json.isNull("cmd")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmd' to null.");
            } else {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$cmd((int) json.getInt("cmd"));
            }
        }
        // A nullable field accepts an explicit JSON null and stores null. Otherwise the JSON
        // string is turned into bytes by JsonUtils.stringToBytes before it is stored.
        if (json.has("parameters")) {
            if (json.isNull("parameters")) {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$parameters(null);
            } else {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$parameters(JsonUtils.stringToBytes(json.getString("parameters")));
            }
        }
        // A null value is stored as null; any other value is read with getString.
        if (json.has("parse_str")) {
            if (json.isNull("parse_str")) {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$parse_str(null);
            } else {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$parse_str((String) json.getString("parse_str"));
            }
        }
        // Null is rejected here just as for the other required integer fields.
        if (json.has("input_value")) {
            if (json.isNull("input_value")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'input_value' to null.");
            } else {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$input_value((int) json.getInt("input_value"));
            }
        }
        // Handled like parse_str: explicit null is allowed and stored as null.
        if (json.has("sensor_compare_string")) {
            if (json.isNull("sensor_compare_string")) {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$sensor_compare_string(null);
            } else {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$sensor_compare_string((String) json.getString("sensor_compare_string"));
            }
        }
        // Null is rejected here just as for the other required integer fields.
        if (json.has("is_Celsius")) {
            if (json.isNull("is_Celsius")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_Celsius' to null.");
            } else {
                ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj).realmSet$is_Celsius((int) json.getInt("is_Celsius"));
            }
        }
        // Returns the managed object that createObjectInternal created, with the JSON values
        // written into its row.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DevicePushInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Builds a plain unmanaged object first; nothing reaches the realm until copyToRealm at
        // the end. A parse failure therefore leaves no partial row.
        DevicePushInfo obj = new DevicePushInfo();
        reader.beginObject();
        // Reads one name per loop, and the matching branch must consume exactly one value so the
        // reader stays aligned on the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("node_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The exception comes from ViewHelper.unexpectedJsonValue and is thrown here,
                    // which stops the whole parse because null is not allowed for a required
                    // integer field.
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'node_id' to null.");
                } else {
                    // nextInt reads the numeric token and the value goes into the unmanaged
                    // object's setter.
                    obj.realmSet$node_id((int) reader.nextInt());
                }
            } else if (name.equals("compare")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'compare' to null.");
                } else {
                    obj.realmSet$compare((int) reader.nextInt());
                }
            } else if (name.equals("cmdLen")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmdLen' to null.");
                } else {
                    obj.realmSet$cmdLen((int) reader.nextInt());
                }
            } else if (name.equals("cmd_class")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmd_class' to null.");
                } else {
                    obj.realmSet$cmd_class((int) reader.nextInt());
                }
            } else if (name.equals("cmd")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmd' to null.");
                } else {
                    obj.realmSet$cmd((int) reader.nextInt());
                }
            } else if (name.equals("parameters")) {
                // skipValue consumes the null token before null is stored. Without it the reader
                // would still be positioned on the value, and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$parameters(null);
                } else {
                    // The string token is converted to bytes with JsonUtils.stringToBytes, the
                    // same conversion used by the JSONObject path.
                    obj.realmSet$parameters(JsonUtils.stringToBytes(reader.nextString()));
                }
            } else if (name.equals("parse_str")) {
                // Same null handling as parameters: consume the null token, then store null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$parse_str(null);
                } else {
                    obj.realmSet$parse_str((String) reader.nextString());
                }
            } else if (name.equals("input_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'input_value' to null.");
                } else {
                    obj.realmSet$input_value((int) reader.nextInt());
                }
            } else if (name.equals("sensor_compare_string")) {
                // Same null handling as parameters: consume the null token, then store null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sensor_compare_string(null);
                } else {
                    obj.realmSet$sensor_compare_string((String) reader.nextString());
                }
            } else if (name.equals("is_Celsius")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'is_Celsius' to null.");
                } else {
                    obj.realmSet$is_Celsius((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped together with their whole value, so extra keys in the
                // input are ignored.
                reader.skipValue();
            }
        }
        // Closes the object that beginObject opened; the reader must be at its end here.
        reader.endObject();
        // The returned object is the managed copy, not the unmanaged obj built above.
        return realm.copyToRealm(obj);
    }

    public static DevicePushInfo copyOrUpdate(Realm realm, DevicePushInfoColumnInfo columnInfo, DevicePushInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a proxy that is already bound to a realm takes this branch; plain unmanaged objects
        // go straight to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A managed object from a realm open on another thread is rejected outright.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An object already stored in a realm with the same file path is returned unchanged,
            // with no new row.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object. If the same instance is reached twice in one
        // copy run, the first managed copy is returned and a second row is not made.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DevicePushInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static DevicePushInfo copy(Realm realm, DevicePushInfoColumnInfo columnInfo, DevicePushInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is checked again because copy can also be reached without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DevicePushInfo) cachedRealmObject;
        }

        Table table = realm.getTable(DevicePushInfo.class);
        // The builder collects every field value under its column index and writes them all in one
        // call to createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addInteger(columnInfo.node_idIndex, newObject.realmGet$node_id());
        builder.addInteger(columnInfo.compareIndex, newObject.realmGet$compare());
        builder.addInteger(columnInfo.cmdLenIndex, newObject.realmGet$cmdLen());
        builder.addInteger(columnInfo.cmd_classIndex, newObject.realmGet$cmd_class());
        builder.addInteger(columnInfo.cmdIndex, newObject.realmGet$cmd());
        // A null byte array or string is passed to the builder as is; the three nullable columns
        // allow it.
        builder.addByteArray(columnInfo.parametersIndex, newObject.realmGet$parameters());
        builder.addString(columnInfo.parse_strIndex, newObject.realmGet$parse_str());
        builder.addInteger(columnInfo.input_valueIndex, newObject.realmGet$input_value());
        builder.addString(columnInfo.sensor_compare_stringIndex, newObject.realmGet$sensor_compare_string());
        builder.addInteger(columnInfo.is_CelsiusIndex, newObject.realmGet$is_Celsius());

        // createNewObject inserts the row and newProxyInstance binds a fresh proxy to it.
        com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // The managed copy is cached under the source object so later lookups in the same run
        // reuse it.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    public static long insert(Realm realm, DevicePushInfo object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at the same path is not inserted again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return ViewHelper.getProxyRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(DevicePushInfo.class);
        long tableNativePtr = table.getNativePtr();
        // The column info comes from the realm's schema, so the indices match the table being
        // written.
        DevicePushInfoColumnInfo columnInfo = (DevicePushInfoColumnInfo) realm.getSchema().getColumnInfo(DevicePushInfo.class);
        // A new row is created on each call that gets past the check above.
        long rowIndex = OsObject.createRow(table);
        // The row index is recorded before any field is written, so the cache holds it even if a
        // later field write fails.
        cache.put(object, rowIndex);
        // The trailing false is the same flag the under-construction setters pass as true, so
        // these writes are not marked as default values.
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, rowIndex, ((DevicePushInfo) object).realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.compareIndex, rowIndex, ((DevicePushInfo) object).realmGet$compare(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, rowIndex, ((DevicePushInfo) object).realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, rowIndex, ((DevicePushInfo) object).realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, rowIndex, ((DevicePushInfo) object).realmGet$cmd(), false);
        byte[] parametersByteArray = ((DevicePushInfo) object).realmGet$parameters();
        // Nullable fields are written only when non-null. A null leaves the fresh row's initial
        // value, which for these nullable columns is null.
        if (parametersByteArray != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, rowIndex, parametersByteArray, false);
        }
        String realmGet$parse_str = ((DevicePushInfo) object).realmGet$parse_str();
        if (realmGet$parse_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parse_strIndex, rowIndex, realmGet$parse_str, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.input_valueIndex, rowIndex, ((DevicePushInfo) object).realmGet$input_value(), false);
        String realmGet$sensor_compare_string = ((DevicePushInfo) object).realmGet$sensor_compare_string();
        if (realmGet$sensor_compare_string != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sensor_compare_stringIndex, rowIndex, realmGet$sensor_compare_string, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.is_CelsiusIndex, rowIndex, ((DevicePushInfo) object).realmGet$is_Celsius(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column info are fetched once, before the loop, and
        // reused for every object.
        Table table = realm.getTable(DevicePushInfo.class);
        long tableNativePtr = table.getNativePtr();
        DevicePushInfoColumnInfo columnInfo = (DevicePushInfoColumnInfo) realm.getSchema().getColumnInfo(DevicePushInfo.class);
        DevicePushInfo object = null;
        while (objects.hasNext()) {
            // Every element must be a DevicePushInfo; any other model type throws
            // ClassCastException here.
            object = (DevicePushInfo) objects.next();
            // Objects already in the cache are skipped, so an instance that appears twice in the
            // iterator produces one row.
            if(!cache.containsKey(object)) {
                // An object already managed in this realm records its existing row index and gets
                // no new row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each object is written the same way as in the single-object insert,
                // with null fields skipped.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.compareIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$compare(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmd(), false);
                byte[] parametersByteArray = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$parameters();
                if (parametersByteArray != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, rowIndex, parametersByteArray, false);
                }
                String realmGet$parse_str = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$parse_str();
                if (realmGet$parse_str != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parse_strIndex, rowIndex, realmGet$parse_str, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.input_valueIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$input_value(), false);
                String realmGet$sensor_compare_string = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$sensor_compare_string();
                if (realmGet$sensor_compare_string != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sensor_compare_stringIndex, rowIndex, realmGet$sensor_compare_string, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_CelsiusIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$is_Celsius(), false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, DevicePushInfo object, Map<RealmModel, Long> cache) {
        // Same shortcut as insert: an object already in this realm returns its existing row index.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return ViewHelper.getProxyRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(DevicePushInfo.class);
        long tableNativePtr = table.getNativePtr();
        DevicePushInfoColumnInfo columnInfo = (DevicePushInfoColumnInfo) realm.getSchema().getColumnInfo(DevicePushInfo.class);
        // A new row is created here as well; the schema has no primary key to find an existing row
        // by.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, rowIndex, ((DevicePushInfo) object).realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.compareIndex, rowIndex, ((DevicePushInfo) object).realmGet$compare(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, rowIndex, ((DevicePushInfo) object).realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, rowIndex, ((DevicePushInfo) object).realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, rowIndex, ((DevicePushInfo) object).realmGet$cmd(), false);
        byte[] parametersByteArray = ((DevicePushInfo) object).realmGet$parameters();
        if (parametersByteArray != null) {
            // Unlike insert, null fields are written as explicit nulls through nativeSetNull
            // instead of being skipped.
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, rowIndex, parametersByteArray, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parametersIndex, rowIndex, false);
        }
        String realmGet$parse_str = ((DevicePushInfo) object).realmGet$parse_str();
        if (realmGet$parse_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parse_strIndex, rowIndex, realmGet$parse_str, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parse_strIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.input_valueIndex, rowIndex, ((DevicePushInfo) object).realmGet$input_value(), false);
        String realmGet$sensor_compare_string = ((DevicePushInfo) object).realmGet$sensor_compare_string();
        if (realmGet$sensor_compare_string != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sensor_compare_stringIndex, rowIndex, realmGet$sensor_compare_string, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sensor_compare_stringIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.is_CelsiusIndex, rowIndex, ((DevicePushInfo) object).realmGet$is_Celsius(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, pointer and column info are fetched once before the loop, as in the bulk insert.
        Table table = realm.getTable(DevicePushInfo.class);
        long tableNativePtr = table.getNativePtr();
        DevicePushInfoColumnInfo columnInfo = (DevicePushInfoColumnInfo) realm.getSchema().getColumnInfo(DevicePushInfo.class);
        DevicePushInfo object = null;
        while (objects.hasNext()) {
            object = (DevicePushInfo) objects.next();
            // Duplicates and already-managed objects are handled as in the bulk insert.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object gets a new row, with explicit nulls written for its
                // nullable fields.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.compareIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$compare(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmd(), false);
                byte[] parametersByteArray = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$parameters();
                if (parametersByteArray != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, rowIndex, parametersByteArray, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parametersIndex, rowIndex, false);
                }
                String realmGet$parse_str = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$parse_str();
                if (realmGet$parse_str != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parse_strIndex, rowIndex, realmGet$parse_str, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parse_strIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.input_valueIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$input_value(), false);
                String realmGet$sensor_compare_string = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$sensor_compare_string();
                if (realmGet$sensor_compare_string != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sensor_compare_stringIndex, rowIndex, realmGet$sensor_compare_string, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sensor_compare_stringIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_CelsiusIndex, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$is_Celsius(), false);
            }
        }
    }

    public static DevicePushInfo createDetachedCopy(DevicePushInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null once the depth limit is passed. For example, with maxDepth 0 a call at
        // currentDepth 1 gives null, and a call at currentDepth 0 still copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache entry stores the shallowest depth at which the object has been copied so far.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DevicePushInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DevicePushInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused. If the object is now reached
            // at a shallower depth, for example 1 after an earlier 2, the same instance is filled
            // again and minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (DevicePushInfo)cachedObject.object;
            }
            unmanagedObject = (DevicePushInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) unmanagedObject).realmSet$node_id(((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) realmObject).realmGet$node_id());
        ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) unmanagedObject).realmSet$compare(((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) realmObject).realmGet$compare());
        ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) unmanagedObject).realmSet$cmdLen(((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) realmObject).realmGet$cmdLen());
        ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) unmanagedObject).realmSet$cmd_class(((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) realmObject).realmGet$cmd_class());
        ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) unmanagedObject).realmSet$cmd(((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) realmObject).realmGet$cmd());
        ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) unmanagedObject).realmSet$parameters(((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) realmObject).realmGet$parameters());
        ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) unmanagedObject).realmSet$parse_str(((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) realmObject).realmGet$parse_str());
        ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) unmanagedObject).realmSet$input_value(((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) realmObject).realmGet$input_value());
        ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) unmanagedObject).realmSet$sensor_compare_string(((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) realmObject).realmGet$sensor_compare_string());
        ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) unmanagedObject).realmSet$is_Celsius(((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) realmObject).realmGet$is_Celsius());
        // The returned object is unmanaged and keeps the field values as they were read from the
        // managed source.
        return unmanagedObject;
    }

    public static com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Uses the thread-local context to pass the realm, row and column info to
        // realm$injectObjectContext, because the no-argument constructor has no parameters for
        // them.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false and the exclude list is empty, so setters called during
        // construction write nothing.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DevicePushInfo.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy realmObjectProxy = new com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy();
        // Clearing right after construction keeps the stored row from being picked up by a later
        // proxy created on this thread.
        objectContext.clear();
        return realmObjectProxy;
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        // Returns the state set by realm$injectObjectContext, which is null before that method
        // runs.
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The exact class must match, so an unmanaged DevicePushInfo is never equal to a proxy.
        if (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.class != o.getClass()) return false;

        com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy aDevicePushInfo = (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDevicePushInfo.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal; a null path against a non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.getRealmTableName(proxyState);
        String otherTableName = ViewHelper.getRealmTableName(aDevicePushInfo.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Rows in the same table of the same realm are told apart only by their index.
        if (proxyState.getRow$realm().getIndex() != aDevicePushInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getRealmTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. Index 5 gives 5, while index 4294967297 (2^32 + 1)
        // gives 4294967296 after the xor and then 0 after the cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // Returns the fixed text "Invalid object" for a proxy that RealmObject.isValid rejects,
        // before any getter is called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // ViewHelper supplies the builder and its opening text; each field is then appended as a
        // braced name:value pair, separated by commas.
        StringBuilder stringBuilder = ViewHelper.newBuilderWithPair("DevicePushInfo = proxy[", "{node_id:");
        stringBuilder.append(realmGet$node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{compare:");
        stringBuilder.append(realmGet$compare());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cmdLen:");
        stringBuilder.append(realmGet$cmdLen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cmd_class:");
        stringBuilder.append(realmGet$cmd_class());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cmd:");
        stringBuilder.append(realmGet$cmd());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parameters:");
        // StringBuilder.append(Object) on a byte array prints the array's identity string, not its
        // bytes; only a null array prints as "null".
        stringBuilder.append(realmGet$parameters() != null ? realmGet$parameters() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parse_str:");
        // Appends the parse_str value or "null", closes its pair and opens the input_value pair in
        // one call.
        ViewHelper.appendFourStrings(stringBuilder, realmGet$parse_str() != null ? realmGet$parse_str() : "null", "}", ",", "{input_value:");
        stringBuilder.append(realmGet$input_value());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sensor_compare_string:");
        // Does the same for sensor_compare_string and opens the is_Celsius pair.
        ViewHelper.appendFourStrings(stringBuilder, realmGet$sensor_compare_string() != null ? realmGet$sensor_compare_string() : "null", "}", ",", "{is_Celsius:");
        stringBuilder.append(realmGet$is_Celsius());
        stringBuilder.append("}");
        // The closing bracket matches the "proxy[" text opened by the first builder call.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
