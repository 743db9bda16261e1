/*
 * Maps HotkeyActionInfo objects onto rows of a Realm table with eight columns: seven required
 * integers and one nullable binary value. HotkeyActionInfoColumnInfo resolves each field name to a
 * column index against a schema, and each accessor on a managed proxy reads or writes its row
 * through those indexes after checking that the Realm is still valid. The static methods move data
 * both ways: JSON objects and streams come in, unmanaged objects are copied in through copy or the
 * insert family, and managed rows are copied out by createDetachedCopy. A proxy is meant to be
 * built through newProxyInstance, which stages the Realm, row and column info in a thread-local
 * context that realm$injectObjectContext reads.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;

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
 * Subclass of HotkeyActionInfo whose field accessors go to a table row rather than to Java fields;
 * equality and hashing compare the Realm path, table name and row index, not field values.
 */
public class com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy extends HotkeyActionInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface {

    /**
     * Column positions for the table, resolved against a live schema; the getters, setters, copy
     * and insert methods all take their column indexes from here.
     */
    public static final class HotkeyActionInfoColumnInfo extends ColumnInfo {
        public long node_idIndex;
        public long room_idIndex;
        public long camera_valueIndex;
        public long remain_secIndex;
        public long cmdLenIndex;
        public long cmd_classIndex;
        public long cmdIndex;
        public long parametersIndex;
        public long maxColumnIndexValue;

        /**
         * Looks up the object schema named "HotkeyActionInfo" and records the index of each of the
         * eight columns; super(8) sizes the base for that count, so adding a field means raising
         * it and adding a matching addColumnDetails call.
         */
        public HotkeyActionInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HotkeyActionInfo");
            this.node_idIndex = addColumnDetails("node_id", "node_id", objectSchemaInfo);
            this.room_idIndex = addColumnDetails("room_id", "room_id", objectSchemaInfo);
            this.camera_valueIndex = addColumnDetails("camera_value", "camera_value", objectSchemaInfo);
            this.remain_secIndex = addColumnDetails("remain_sec", "remain_sec", objectSchemaInfo);
            this.cmdLenIndex = addColumnDetails("cmdLen", "cmdLen", objectSchemaInfo);
            this.cmd_classIndex = addColumnDetails("cmd_class", "cmd_class", objectSchemaInfo);
            this.cmdIndex = addColumnDetails("cmd", "cmd", objectSchemaInfo);
            this.parametersIndex = addColumnDetails("parameters", "parameters", objectSchemaInfo);
            // Passed to OsObjectBuilder in copy along with the table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * The base constructor takes the mutable flag, then copy(src, this) brings over the nine
         * index values this subclass keeps itself.
         */
        public HotkeyActionInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new HotkeyActionInfoColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final HotkeyActionInfoColumnInfo src = (HotkeyActionInfoColumnInfo) rawSrc;
            final HotkeyActionInfoColumnInfo dst = (HotkeyActionInfoColumnInfo) rawDst;
            dst.node_idIndex = src.node_idIndex;
            dst.room_idIndex = src.room_idIndex;
            dst.camera_valueIndex = src.camera_valueIndex;
            dst.remain_secIndex = src.remain_secIndex;
            dst.cmdLenIndex = src.cmdLenIndex;
            dst.cmd_classIndex = src.cmd_classIndex;
            dst.cmdIndex = src.cmdIndex;
            dst.parametersIndex = src.parametersIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; null until that runs.
     */
    public HotkeyActionInfoColumnInfo columnInfo;
    public ProxyState<HotkeyActionInfo> proxyState;

    /**
     * This line needs proxyState to be set already; it is only set by realm$injectObjectContext,
     * which reads the context newProxyInstance stages before calling this constructor. Marking
     * construction finished switches every setter from the default-value branch to normal row
     * writes.
     */
    public com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once injected, so a second call cannot rebind this proxy to another Realm
        // or row.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context; newProxyInstance fills it right before construction and
        // clears it right after, so injection has to happen inside that window to get this
        // object's row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (HotkeyActionInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<HotkeyActionInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made while the proxy is under construction write
        // anything; newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$node_id() {
        // checkIfValid throws if the Realm is closed or used from the wrong thread. The column
        // holds a long and the int cast keeps only its low 32 bits, so a stored 4294967297 would
        // read back as 1.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.node_idIndex);
    }

    @Override
    public void realmSet$node_id(int value) {
        // While under construction, a setter call is dropped when acceptDefaultValue is false, so
        // the values already in the row survive; when true, it writes through the table with the
        // default flag set.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.node_idIndex, row.getIndex(), value, true);
            return;
        }
        // After construction, every write passes the validity check first and then goes straight
        // to the bound row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.node_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$room_id() {
        // Same validity check and int truncation as realmGet$node_id.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_idIndex);
    }

    @Override
    public void realmSet$room_id(int value) {
        // Same construction-time rule as realmSet$node_id: dropped unless defaults are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.room_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.room_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$camera_value() {
        // Same validity check and int truncation as realmGet$node_id.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.camera_valueIndex);
    }

    @Override
    public void realmSet$camera_value(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.camera_valueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.camera_valueIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$remain_sec() {
        // Same validity check and int truncation as realmGet$node_id.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.remain_secIndex);
    }

    @Override
    public void realmSet$remain_sec(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.remain_secIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.remain_secIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$cmdLen() {
        proxyState.getRealm$realm().checkIfValid();
        // Same validity check and int truncation as realmGet$node_id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdLenIndex);
    }

    @Override
    public void realmSet$cmdLen(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmdLenIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmdLenIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$cmd_class() {
        proxyState.getRealm$realm().checkIfValid();
        // Same validity check and int truncation as realmGet$node_id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmd_classIndex);
    }

    @Override
    public void realmSet$cmd_class(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmd_classIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmd_classIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$cmd() {
        proxyState.getRealm$realm().checkIfValid();
        // Same validity check and int truncation as realmGet$node_id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdIndex);
    }

    @Override
    public void realmSet$cmd(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmdIndex, value);
    }

    @Override
    public byte[] realmGet$parameters() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the column's bytes, or null, since this is the one column the schema leaves
        // nullable.
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.parametersIndex);
    }

    @Override
    public void realmSet$parameters(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null value goes through setNull rather than an empty array, so a missing value
            // stays distinct from a zero-length one.
            if (value == null) {
                row.getTable().setNull(columnInfo.parametersIndex, row.getIndex(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.parametersIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Same null split as the construction branch, applied to the live row after the validity
        // check.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parametersIndex);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.parametersIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Eight persisted properties and no computed ones; the three flags are primary key,
        // indexed and required. The seven integer columns are required and parameters is not,
        // which is why only parameters accepts null in the setters and JSON readers; names must
        // match the HotkeyActionInfoColumnInfo lookups.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HotkeyActionInfo", 8, 0);
        builder.addPersistedProperty("node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("room_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("camera_value", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("remain_sec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cmdLen", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cmd_class", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cmd", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("parameters", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built at class load, not a fresh build.
        return expectedObjectSchemaInfo;
    }

    public static HotkeyActionInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves column indexes against the given schema, which must contain an object schema
        // named "HotkeyActionInfo".
        return new HotkeyActionInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Must equal the name used in createExpectedObjectSchemaInfo and the column lookup, since
        // all three name the same table.
        return "HotkeyActionInfo";
    }

    public static final class ClassNameHelper {
        /**
         * Same table name as getSimpleClassName, exposed as a constant.
         */
        public static final String INTERNAL_CLASS_NAME = "HotkeyActionInfo";
    }

    /**
     * Creates a managed object first, then applies keys one at a time: an absent key leaves that
     * column untouched, a JSON null on an integer key throws IllegalArgumentException, and any
     * other value is read with getInt. The object already exists when a check fails, so earlier
     * keys are already written; for {"node_id":4,"room_id":null} node_id becomes 4 and then
     * room_id throws.
     */
    @SuppressWarnings("cast")
    public static HotkeyActionInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded, so every key present in the JSON is applied.
        final List<String> excludeFields = Collections.<String> emptyList();
        HotkeyActionInfo obj = realm.createObjectInternal(HotkeyActionInfo.class, true, excludeFields);
        if (json.has("node_id")) {
            if (json.isNull("node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'node_id' to null.");
            } else {
                ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$node_id((int) json.getInt("node_id"));
            }
        }
        if (json.has("room_id")) {
            if (json.isNull("room_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room_id' to null.");
            } else {
                ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$room_id((int) json.getInt("room_id"));
            }
        }
        if (json.has("camera_value")) {
            if (json.isNull("camera_value")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'camera_value' to null.");
            } else {
                ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$camera_value((int) json.getInt("camera_value"));
            }
        }
        if (json.has("remain_sec")) {
            if (json.isNull("remain_sec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'remain_sec' to null.");
            } else {
                ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$remain_sec((int) json.getInt("remain_sec"));
            }
        }
        if (json.has("cmdLen")) {
            if (json.isNull("cmdLen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmdLen' to null.");
            } else {
                ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$cmdLen((int) json.getInt("cmdLen"));
            }
        }
        if (json.has("cmd_class")) {
            if (json.isNull("cmd_class")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmd_class' to null.");
            } else {
                ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$cmd_class((int) json.getInt("cmd_class"));
            }
        }
        if (json.has("cmd")) {
            if (json.isNull("cmd")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmd' to null.");
            } else {
                ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$cmd((int) json.getInt("cmd"));
            }
        }
        // parameters is the one key where null is accepted; a non-null value is read as a string
        // and turned into bytes by JsonUtils.stringToBytes.
        if (json.has("parameters")) {
            if (json.isNull("parameters")) {
                ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$parameters(null);
            } else {
                ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$parameters(JsonUtils.stringToBytes((String) json.getString("parameters")));
            }
        }
        // Returns the managed object, with columns for absent keys left as creation set them.
        return obj;
    }

    /**
     * Fills a plain HotkeyActionInfo while reading and only copies it into the Realm after the
     * closing brace, so a failure partway leaves nothing from this call in the Realm. Unknown keys
     * are skipped, and a key that appears twice keeps its last value because each read overwrites
     * the previous one.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static HotkeyActionInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Not part of any Realm yet; copyToRealm at the end makes the managed copy.
        HotkeyActionInfo obj = new HotkeyActionInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("node_id")) {
                // A null for a required key throws the exception built by
                // ViewHelper.unexpectedJsonValue, which stops the read.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'node_id' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$node_id((int) reader.nextInt());
                }
            } else if (name.equals("room_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'room_id' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$room_id((int) reader.nextInt());
                }
            } else if (name.equals("camera_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'camera_value' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$camera_value((int) reader.nextInt());
                }
            } else if (name.equals("remain_sec")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'remain_sec' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$remain_sec((int) reader.nextInt());
                }
            } else if (name.equals("cmdLen")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmdLen' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$cmdLen((int) reader.nextInt());
                }
            } else if (name.equals("cmd_class")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmd_class' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$cmd_class((int) reader.nextInt());
                }
            } else if (name.equals("cmd")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmd' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$cmd((int) reader.nextInt());
                }
            } else if (name.equals("parameters")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token so the reader can move on to the next
                    // name.
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$parameters(null);
                } else {
                    ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) obj).realmSet$parameters(JsonUtils.stringToBytes((String) reader.nextString()));
                }
            } else {
                // Skips the whole value of an unknown key, nested or not, keeping the reader
                // aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The caller receives the managed copy, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Three outcomes: a proxy managed by a Realm on another thread is rejected with
     * IllegalArgumentException; one managed by a Realm at the same path is returned unchanged;
     * anything else is looked up in cache and copied if absent. A managed object from a different
     * Realm file on the same thread is therefore copied, not returned.
     */
    public static HotkeyActionInfo copyOrUpdate(Realm realm, HotkeyActionInfoColumnInfo columnInfo, HotkeyActionInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the copies made in this pass, so an object reached twice
        // ends up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        return cachedRealmObject != null
            ? (HotkeyActionInfo) cachedRealmObject
            : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects all eight values in an OsObjectBuilder and then creates the row from it, returning
     * a proxy bound to that row.
     */
    public static HotkeyActionInfo copy(Realm realm, HotkeyActionInfoColumnInfo columnInfo, HotkeyActionInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can be reached without going through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HotkeyActionInfo) cachedRealmObject;
        }

        // Values are read through the accessor interface, so newObject may be unmanaged or a
        // managed proxy from another Realm.
        Table table = realm.getTable(HotkeyActionInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.node_idIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) newObject).realmGet$node_id());
        builder.addInteger(columnInfo.room_idIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) newObject).realmGet$room_id());
        builder.addInteger(columnInfo.camera_valueIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) newObject).realmGet$camera_value());
        builder.addInteger(columnInfo.remain_secIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) newObject).realmGet$remain_sec());
        builder.addInteger(columnInfo.cmdLenIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) newObject).realmGet$cmdLen());
        builder.addInteger(columnInfo.cmd_classIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) newObject).realmGet$cmd_class());
        builder.addInteger(columnInfo.cmdIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) newObject).realmGet$cmd());
        builder.addByteArray(columnInfo.parametersIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) newObject).realmGet$parameters());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Binds a new proxy to the created row; caching it before return lets later lookups of the
        // same source reuse this copy.
        com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table without creating a proxy and returns its row
     * index. An object already managed by a Realm at this path is not written again; its existing
     * row index is returned instead.
     */
    public static long insert(Realm realm, HotkeyActionInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return ViewHelper.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(HotkeyActionInfo.class);
        long tableNativePtr = table.getNativePtr();
        HotkeyActionInfoColumnInfo columnInfo = (HotkeyActionInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyActionInfo.class);
        // The cache entry goes in before the fields are written, mapping this object to its new
        // row index.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // The trailing false is the default flag, marking these as ordinary writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$room_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$camera_value(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.remain_secIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$remain_sec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$cmd(), false);
        byte[] parametersArray = ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$parameters();
        // A null parameters array writes nothing, leaving the column as the new row holds it.
        if (parametersArray != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, rowIndex, parametersArray, false);
        }
        return rowIndex;
    }

    /**
     * Batch form: the table handle and column info are fetched once for the whole iterator. An
     * object already in cache, from this batch or an earlier call sharing the cache, is skipped,
     * and one already managed at this path is recorded under its existing row index without a
     * write. Nothing is returned; callers read the row indexes from cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(HotkeyActionInfo.class);
        long tableNativePtr = table.getNativePtr();
        HotkeyActionInfoColumnInfo columnInfo = (HotkeyActionInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyActionInfo.class);
        HotkeyActionInfo object = null;
        while (objects.hasNext()) {
            // Throws ClassCastException if the iterator yields a model of another type.
            object = (HotkeyActionInfo) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                // Records the object's current row index so later lookups find it without a new
                // row.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$room_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$camera_value(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.remain_secIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$remain_sec(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$cmd(), false);
            byte[] parametersArray = ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$parameters();
            if (parametersArray != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, rowIndex, parametersArray, false);
            }
        }
    }

    /**
     * Same steps as the single insert, except that a null parameters array is written as an
     * explicit null. Any object not already managed at this path gets a new row.
     */
    public static long insertOrUpdate(Realm realm, HotkeyActionInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return ViewHelper.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(HotkeyActionInfo.class);
        long tableNativePtr = table.getNativePtr();
        HotkeyActionInfoColumnInfo columnInfo = (HotkeyActionInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyActionInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$room_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$camera_value(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.remain_secIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$remain_sec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$cmd(), false);
        byte[] parametersArray = ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$parameters();
        if (parametersArray != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, rowIndex, parametersArray, false);
        } else {
            // Setting null explicitly keeps the column's stored value in line with the object's
            // null array.
            Table.nativeSetNull(tableNativePtr, columnInfo.parametersIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skipping rules as the batch insert and the same
     * explicit null for parameters.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(HotkeyActionInfo.class);
        long tableNativePtr = table.getNativePtr();
        HotkeyActionInfoColumnInfo columnInfo = (HotkeyActionInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyActionInfo.class);
        HotkeyActionInfo object = null;
        while (objects.hasNext()) {
            object = (HotkeyActionInfo) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$room_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$camera_value(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.remain_secIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$remain_sec(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$cmd(), false);
            byte[] parametersArray = ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) object).realmGet$parameters();
            if (parametersArray != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, rowIndex, parametersArray, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.parametersIndex, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed object out into a plain HotkeyActionInfo. Returns null for a null input or
     * when currentDepth exceeds maxDepth; with maxDepth 0, depth 0 is copied and depth 1 gives
     * null. cache keeps each source's copy together with the smallest depth at which it was
     * reached.
     */
    public static HotkeyActionInfo createDetachedCopy(HotkeyActionInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HotkeyActionInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new HotkeyActionInfo();
            // The copy is cached before its fields are filled, so a repeat visit finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a deeper level, the cached copy is returned without
                // being refilled.
                return (HotkeyActionInfo)cachedObject.object;
            }

            // Reached at a shallower level, the same copy is refilled and minDepth lowered; first
            // seen at depth 2 and then at depth 1 leaves minDepth at 1.
            unmanagedObject = (HotkeyActionInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) unmanagedObject).realmSet$node_id(((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) realmObject).realmGet$node_id());
        ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) unmanagedObject).realmSet$room_id(((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) realmObject).realmGet$room_id());
        ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) unmanagedObject).realmSet$camera_value(((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) realmObject).realmGet$camera_value());
        ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) unmanagedObject).realmSet$remain_sec(((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) realmObject).realmGet$remain_sec());
        ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) unmanagedObject).realmSet$cmdLen(((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) realmObject).realmGet$cmdLen());
        ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) unmanagedObject).realmSet$cmd_class(((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) realmObject).realmGet$cmd_class());
        ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) unmanagedObject).realmSet$cmd(((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) realmObject).realmGet$cmd());
        ((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) unmanagedObject).realmSet$parameters(((com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface) realmObject).realmGet$parameters());
        // All eight fields were copied by the setters above; the returned object is not managed.
        return unmanagedObject;
    }

    /**
     * Stages the thread-local context, constructs the proxy so realm$injectObjectContext can take
     * the context up, then clears it. acceptDefaultValue is false, so setter calls made during
     * construction leave the row's stored values alone.
     */
    public static com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(HotkeyActionInfo.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy obj = new com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy();
        // Clearing keeps this row from being picked up by the next construction on the same
        // thread.
        objectContext.clear();
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they share Realm path, table name and row index, whatever
        // their field values.
        if (this == o) return true;
        // Only this exact proxy class can match, so a plain HotkeyActionInfo never equals a proxy.
        if (o == null || com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.class != o.getClass()) return false;

        com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy aHotkeyActionInfo = (com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHotkeyActionInfo.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.getTableName(proxyState);
        String otherTableName = ViewHelper.getTableName(aHotkeyActionInfo.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index decides last: same path and table but rows 3 and 4 are not equal.
        if (proxyState.getRow$realm().getIndex() != aHotkeyActionInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Combines the same three parts that equals compares, so equal proxies hash equally; a
        // null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its halves: row 5 gives 5, row
        // 4294967296 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An object whose row was deleted or whose Realm was closed reports "Invalid object"
        // instead of reading columns, which would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field is appended as {name:value} with commas between and "]" at the end, for
        // example {node_id:3},{room_id:7}.
        StringBuilder stringBuilder = ViewHelper.newStringBuilder("HotkeyActionInfo = proxy[", "{node_id:");
        stringBuilder.append(realmGet$node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_id:");
        stringBuilder.append(realmGet$room_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{camera_value:");
        stringBuilder.append(realmGet$camera_value());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remain_sec:");
        stringBuilder.append(realmGet$remain_sec());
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
        // A non-null byte array is appended through Object, so it prints as the array's
        // type-and-hash text, not its bytes.
        stringBuilder.append(realmGet$parameters() != null ? (Object) realmGet$parameters() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets the static helpers and ViewHelper reach this proxy's Realm and row.
        return proxyState;
    }
}
