/*
 * Backs the SceneEventInfo model with a Realm table row, so its ten int fields and one nullable
 * byte array named parameters are read and written through the row instead of Java fields.
 * SceneEventInfoColumnInfo resolves each column key once from the live schema, and every accessor
 * reads through the shared columnInfo and proxyState fields. Those fields must be filled by
 * realm$injectObjectContext from the thread's BaseRealm.objectContext before the constructor body
 * uses them, and newProxyInstance sets that context around the construction. Static helpers bring
 * data in from a JSON tree or stream, through OsObjectBuilder in copy/copyOrUpdate, or through
 * direct native table writes in insert/insertOrUpdate, each keyed by a cache map so one source
 * object yields one row. createDetachedCopy takes data back out into a plain SceneEventInfo, and
 * equals/hashCode identify a proxy by Realm path, table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.scene.SceneEventInfo;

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

public class com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy extends SceneEventInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface {

    /**
     * Holds the column key of every persisted field, looked up by name in the file's schema, so
     * accessors never rely on column positions assumed in this class.
     */
    public static final class SceneEventInfoColumnInfo extends ColumnInfo {
        /**
         * Each of these keys is filled by addColumnDetails in the schema constructor or copied
         * field by field in copy; accessors pass them to Row and Table calls.
         */
        public long node_idIndex;
        public long room_idIndex;
        public long and_orIndex;
        public long camera_eventIndex;
        public long remain_secIndex;
        public long compareIndex;
        public long reservedIndex;
        public long cmdLenIndex;
        public long cmd_classIndex;
        public long cmdIndex;
        public long parametersIndex;
        /**
         * Highest column index in the object schema; copy uses it to size the OsObjectBuilder that
         * collects the values of a new row.
         */
        public long maxColumnIndexValue;

        public SceneEventInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity of eleven matches the eleven addColumnDetails calls below and the eleven
            // properties declared in createExpectedObjectSchemaInfo.
            super(11);
            // Looked up under "SceneEventInfo", the same internal name returned by
            // getSimpleClassName and held in ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SceneEventInfo");
            // Each call maps a Java field name to the identical column name and returns that
            // column's key from the actual schema.
            this.node_idIndex = addColumnDetails("node_id", "node_id", objectSchemaInfo);
            this.room_idIndex = addColumnDetails("room_id", "room_id", objectSchemaInfo);
            this.and_orIndex = addColumnDetails("and_or", "and_or", objectSchemaInfo);
            this.camera_eventIndex = addColumnDetails("camera_event", "camera_event", objectSchemaInfo);
            this.remain_secIndex = addColumnDetails("remain_sec", "remain_sec", objectSchemaInfo);
            this.compareIndex = addColumnDetails("compare", "compare", objectSchemaInfo);
            this.reservedIndex = addColumnDetails("reserved", "reserved", objectSchemaInfo);
            this.cmdLenIndex = addColumnDetails("cmdLen", "cmdLen", objectSchemaInfo);
            this.cmd_classIndex = addColumnDetails("cmd_class", "cmd_class", objectSchemaInfo);
            this.cmdIndex = addColumnDetails("cmd", "cmd", objectSchemaInfo);
            this.parametersIndex = addColumnDetails("parameters", "parameters", objectSchemaInfo);
            // Read only after all columns are registered, so the value covers every key stored
            // above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * super records the mutability flag, then copy(src, this) fills all twelve long fields;
         * src must be a SceneEventInfoColumnInfo or the cast in copy throws ClassCastException.
         */
        public SceneEventInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance holding the same primitive keys, so later changes to one object's
         * keys do not show in the other.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SceneEventInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be SceneEventInfoColumnInfo instances or the casts throw;
         * maxColumnIndexValue is copied as well so a copied info can still size an
         * OsObjectBuilder.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SceneEventInfoColumnInfo src = (SceneEventInfoColumnInfo) rawSrc;
            final SceneEventInfoColumnInfo dst = (SceneEventInfoColumnInfo) rawDst;
            dst.node_idIndex = src.node_idIndex;
            dst.room_idIndex = src.room_idIndex;
            dst.and_orIndex = src.and_orIndex;
            dst.camera_eventIndex = src.camera_eventIndex;
            dst.remain_secIndex = src.remain_secIndex;
            dst.compareIndex = src.compareIndex;
            dst.reservedIndex = src.reservedIndex;
            dst.cmdLenIndex = src.cmdLenIndex;
            dst.cmd_classIndex = src.cmd_classIndex;
            dst.cmdIndex = src.cmdIndex;
            dst.parametersIndex = src.parametersIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once at class initialization; getExpectedObjectSchemaInfo hands out this same instance
     * on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; every accessor dereferences it without a null
     * check.
     */
    public SceneEventInfoColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row; also null until realm$injectObjectContext runs.
     */
    public ProxyState<SceneEventInfo> proxyState;

    /**
     * proxyState must already be non-null here. After setConstructionFinished, the setters leave
     * their under-construction branch and write through the live row after a validity check.
     */
    public com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, default-value policy and exclusion list out of the thread's
     * object context; it has to run while newProxyInstance has that context set.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps state that is already bound from being replaced by whatever the
        // thread context holds on a second call.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the values read here are the ones newProxyInstance placed
        // on this thread just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SceneEventInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SceneEventInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs first so a closed Realm or a wrong-thread access throws instead of reading
     * the row. The stored long is then narrowed to int, for example 4294967297 reads back as 1;
     * values written by these int setters always fit.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$node_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.node_idIndex);
    }

    /**
     * While under construction, writes are dropped unless the context accepted default values.
     * This keeps field initializers run by the model's constructor from overwriting the row when
     * newProxyInstance passes false. When accepted, the write goes straight to the table with true
     * as its last argument; after construction it becomes a checked row.setLong.
     */
    @Override
    public void realmSet$node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the Table by row index, since the Row of an object still under
            // construction is used only for its table and index.
            row.getTable().setLong(columnInfo.node_idIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction every write is preceded by the same validity check the getters
        // make.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.node_idIndex, value);
    }

    /**
     * Same read path as node_id: validity check, then narrowing of the stored long to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$room_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_idIndex);
    }

    /**
     * Same two-branch write as node_id, keyed by room_idIndex.
     */
    @Override
    public void realmSet$room_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.room_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.room_idIndex, value);
    }

    /**
     * Reads and_or through its own column key; the narrowing to int applies as for node_id.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$and_or() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.and_orIndex);
    }

    /**
     * Under construction with default values refused, the passed value is discarded silently.
     */
    @Override
    public void realmSet$and_or(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.and_orIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.and_orIndex, value);
    }

    /**
     * Reads camera_event from camera_eventIndex after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$camera_event() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.camera_eventIndex);
    }

    /**
     * Writes camera_event; the column is required, so only int values, never null, reach it.
     */
    @Override
    public void realmSet$camera_event(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.camera_eventIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.camera_eventIndex, value);
    }

    /**
     * Reads remain_sec as int through the same narrowing cast.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$remain_sec() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.remain_secIndex);
    }

    /**
     * Writes remain_sec through the table during construction and through the row afterwards.
     */
    @Override
    public void realmSet$remain_sec(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.remain_secIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.remain_secIndex, value);
    }

    /**
     * Reads compare from compareIndex after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$compare() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.compareIndex);
    }

    /**
     * Writes compare with the same construction-time gate as the other int setters.
     */
    @Override
    public void realmSet$compare(int value) {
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

    /**
     * Reads reserved like every other int column; no special handling applies.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$reserved() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.reservedIndex);
    }

    /**
     * Writes reserved; the value is widened to long by setLong.
     */
    @Override
    public void realmSet$reserved(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.reservedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.reservedIndex, value);
    }

    /**
     * Reads cmdLen from its own column; nothing here ties it to the length of parameters.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$cmdLen() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdLenIndex);
    }

    /**
     * Writes cmdLen independently of parameters; neither setter checks the other's value.
     */
    @Override
    public void realmSet$cmdLen(int value) {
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

    /**
     * Reads cmd_class after the validity check, narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$cmd_class() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmd_classIndex);
    }

    /**
     * Writes cmd_class through the same two paths as the other int setters.
     */
    @Override
    public void realmSet$cmd_class(int value) {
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

    /**
     * Reads cmd after the validity check, narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$cmd() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdIndex);
    }

    /**
     * Writes cmd; the last of the ten required int columns.
     */
    @Override
    public void realmSet$cmd(int value) {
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

    /**
     * Unlike the int getters there is no narrowing, and the result can be null because parameters
     * is the only optional column.
     */
    @Override
    public byte[] realmGet$parameters() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.parametersIndex);
    }

    /**
     * A null value becomes setNull and any array becomes setBinaryByteArray, in both the
     * construction and the live branch.
     */
    @Override
    public void realmSet$parameters(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parametersIndex, row.getIndex(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.parametersIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parametersIndex);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.parametersIndex, value);
        }
    }

    /**
     * Gives the static helpers (copyOrUpdate, insert, equals) access to the realm and row behind
     * any proxy.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column info for the given schema; each call resolves the keys again.
     */
    public static SceneEventInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SceneEventInfoColumnInfo(schemaInfo);
    }

    /**
     * Same internal name used for the schema builder and the column-info lookup.
     */
    public static String getSimpleClassName() {
        return "SceneEventInfo";
    }

    /**
     * Exposes the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SceneEventInfo";
    }

    /**
     * Declares eleven persisted properties and no computed ones. The last flag marks the ten ints
     * required and parameters optional, matching that only parameters accepts null in the setters
     * and JSON readers.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SceneEventInfo", 11, 0);
        builder.addPersistedProperty("node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("room_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("and_or", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("camera_event", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("remain_sec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("compare", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("reserved", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cmdLen", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cmd_class", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cmd", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("parameters", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    /**
     * Creates a managed object first, then applies each key that is present; keys that are absent
     * leave the new row's initial values in place.
     */
    public static SceneEventInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclusion list means no field is skipped when the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The object is already in the Realm before any JSON value is read, so later failures
        // happen after creation.
        SceneEventInfo obj = realm.createObjectInternal(SceneEventInfo.class, true, excludeFields);
        // A present key with a JSON null throws IllegalArgumentException, because none of the int
        // columns can store null.
        if (json.has("node_id")) {
            if (json.isNull("node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'node_id' to null.");
            }
            ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$node_id((int) json.getInt("node_id"));
        }
        if (json.has("room_id")) {
            if (json.isNull("room_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room_id' to null.");
            }
            ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$room_id((int) json.getInt("room_id"));
        }
        if (json.has("and_or")) {
            if (json.isNull("and_or")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'and_or' to null.");
            }
            ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$and_or((int) json.getInt("and_or"));
        }
        if (json.has("camera_event")) {
            if (json.isNull("camera_event")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'camera_event' to null.");
            }
            ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$camera_event((int) json.getInt("camera_event"));
        }
        if (json.has("remain_sec")) {
            if (json.isNull("remain_sec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'remain_sec' to null.");
            }
            ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$remain_sec((int) json.getInt("remain_sec"));
        }
        if (json.has("compare")) {
            if (json.isNull("compare")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'compare' to null.");
            }
            ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$compare((int) json.getInt("compare"));
        }
        if (json.has("reserved")) {
            if (json.isNull("reserved")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reserved' to null.");
            }
            ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$reserved((int) json.getInt("reserved"));
        }
        if (json.has("cmdLen")) {
            if (json.isNull("cmdLen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmdLen' to null.");
            }
            ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$cmdLen((int) json.getInt("cmdLen"));
        }
        if (json.has("cmd_class")) {
            if (json.isNull("cmd_class")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmd_class' to null.");
            }
            ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$cmd_class((int) json.getInt("cmd_class"));
        }
        if (json.has("cmd")) {
            if (json.isNull("cmd")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmd' to null.");
            }
            ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$cmd((int) json.getInt("cmd"));
        }
        // parameters accepts null; any other value is read as a string and turned into bytes by
        // JsonUtils.stringToBytes.
        if (json.has("parameters")) {
            if (json.isNull("parameters")) {
                ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$parameters(null);
            } else {
                ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$parameters(JsonUtils.stringToBytes(json.getString("parameters")));
            }
        }
        // Returns the managed object created at the start, now holding every value found in the
        // JSON.
        return obj;
    }

    /**
     * Reads the stream into an unmanaged object and stores it with a single copyToRealm at the
     * end, so an exception while reading leaves no new row behind.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SceneEventInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain instance, not a proxy, so its setters just hold values until the copy.
        SceneEventInfo obj = new SceneEventInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("node_id")) {
                // Peeking before nextInt gives a clear message for a null value; nextInt itself
                // throws NumberFormatException for a value that is not an int.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'node_id' to null.");
                }
                ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$node_id((int) reader.nextInt());
            } else if (name.equals("room_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'room_id' to null.");
                }
                ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$room_id((int) reader.nextInt());
            } else if (name.equals("and_or")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'and_or' to null.");
                }
                ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$and_or((int) reader.nextInt());
            } else if (name.equals("camera_event")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'camera_event' to null.");
                }
                ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$camera_event((int) reader.nextInt());
            } else if (name.equals("remain_sec")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'remain_sec' to null.");
                }
                ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$remain_sec((int) reader.nextInt());
            } else if (name.equals("compare")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'compare' to null.");
                }
                ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$compare((int) reader.nextInt());
            } else if (name.equals("reserved")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'reserved' to null.");
                }
                ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$reserved((int) reader.nextInt());
            } else if (name.equals("cmdLen")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmdLen' to null.");
                }
                ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$cmdLen((int) reader.nextInt());
            } else if (name.equals("cmd_class")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmd_class' to null.");
                }
                ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$cmd_class((int) reader.nextInt());
            } else if (name.equals("cmd")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmd' to null.");
                }
                ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$cmd((int) reader.nextInt());
            } else if (name.equals("parameters")) {
                // skipValue consumes the null token before parameters is set to null; without it
                // the next nextName would meet the unread null and fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$parameters(null);
                } else {
                    ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) obj).realmSet$parameters(JsonUtils.stringToBytes(reader.nextString()));
                }
            } else {
                // Unknown names have their values skipped, so extra keys in the JSON are
                // tolerated.
                reader.skipValue();
            }
        }
        // Closes the object so the reader is positioned after it for the caller.
        reader.endObject();
        // The unmanaged object becomes a managed copy here; the returned object is that copy, not
        // obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns an object already managed by this Realm as is; anything else is copied once per call
     * graph through the cache.
     */
    public static SceneEventInfo copyOrUpdate(Realm realm, SceneEventInfoColumnInfo columnInfo, SceneEventInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A managed object from another thread's Realm instance is refused with
                // IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so no new row is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already created in this operation, so a second
        // reference to the same source reuses the first copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SceneEventInfo) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Collects every column value into an OsObjectBuilder and creates the row in one step, then
     * wraps it in a new proxy.
     */
    public static SceneEventInfo copy(Realm realm, SceneEventInfoColumnInfo columnInfo, SceneEventInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SceneEventInfo) cachedRealmObject;
        } else {
            Table table = realm.getTable(SceneEventInfo.class);
            // Sized by maxColumnIndexValue so every column key below fits; flags are passed
            // through to the builder unchanged.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.node_idIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) newObject).realmGet$node_id());
            builder.addInteger(columnInfo.room_idIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) newObject).realmGet$room_id());
            builder.addInteger(columnInfo.and_orIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) newObject).realmGet$and_or());
            builder.addInteger(columnInfo.camera_eventIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) newObject).realmGet$camera_event());
            builder.addInteger(columnInfo.remain_secIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) newObject).realmGet$remain_sec());
            builder.addInteger(columnInfo.compareIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) newObject).realmGet$compare());
            builder.addInteger(columnInfo.reservedIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) newObject).realmGet$reserved());
            builder.addInteger(columnInfo.cmdLenIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) newObject).realmGet$cmdLen());
            builder.addInteger(columnInfo.cmd_classIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) newObject).realmGet$cmd_class());
            builder.addInteger(columnInfo.cmdIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) newObject).realmGet$cmd());
            // The array may be null, which the optional parameters column can store.
            builder.addByteArray(columnInfo.parametersIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) newObject).realmGet$parameters());

            // Create the underlying object and cache it
            Row row = builder.createNewObject();
            // newProxyInstance binds the new proxy to the row created just above.
            com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Recorded before returning so later cache lookups for newObject return this copy.
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    /**
     * Writes one object straight into the native table and returns its row index; an object
     * already managed by this Realm only reports its existing index.
     */
    public static long insert(Realm realm, SceneEventInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Both a non-null realm and an equal path are needed; a managed object from another
            // file is copied as new.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(realmObjectProxy).equals(realm.getPath())) {
                return ViewHelper.getRowIndex(realmObjectProxy);
            }
        }
        Table table = realm.getTable(SceneEventInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneEventInfoColumnInfo columnInfo = (SceneEventInfoColumnInfo) realm.getSchema().getColumnInfo(SceneEventInfo.class);
        // Adds an empty row and returns its index, which every write below targets.
        long rowIndex = OsObject.createRow(table);
        // Cached before the field writes, so the mapping exists even for an object reached again
        // later in the same insert.
        cache.put(object, rowIndex);
        // The trailing false makes each write an ordinary value rather than a default one.
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$room_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.and_orIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$and_or(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.camera_eventIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$camera_event(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.remain_secIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$remain_sec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.compareIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$compare(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reservedIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$reserved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$cmd(), false);
        byte[] parametersArray = ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$parameters();
        // A null parameters array is not written, so the new row keeps its initial value for that
        // column.
        if (parametersArray != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, rowIndex, parametersArray, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert that resolves the table, pointer and column info once for the whole
     * iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SceneEventInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneEventInfoColumnInfo columnInfo = (SceneEventInfoColumnInfo) realm.getSchema().getColumnInfo(SceneEventInfo.class);
        SceneEventInfo object = null;
        while (objects.hasNext()) {
            object = (SceneEventInfo) objects.next();
            // Objects already in the cache are skipped, so a source that appears twice in the
            // iterator produces one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(realmObjectProxy).equals(realm.getPath())) {
                        // A managed object of this Realm is recorded with its existing row index
                        // and nothing is written.
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$room_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.and_orIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$and_or(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.camera_eventIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$camera_event(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.remain_secIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$remain_sec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.compareIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$compare(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reservedIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$reserved(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$cmd(), false);
                byte[] parametersArray = ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$parameters();
                // As in the single insert, a null array leaves the parameters column untouched.
                if (parametersArray != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, rowIndex, parametersArray, false);
                }
            }
        }
    }

    /**
     * Works like insert but always writes the parameters column; there is no lookup of an existing
     * row, so an unmanaged object always gets a new row.
     */
    public static long insertOrUpdate(Realm realm, SceneEventInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(realmObjectProxy).equals(realm.getPath())) {
                return ViewHelper.getRowIndex(realmObjectProxy);
            }
        }
        Table table = realm.getTable(SceneEventInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneEventInfoColumnInfo columnInfo = (SceneEventInfoColumnInfo) realm.getSchema().getColumnInfo(SceneEventInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$room_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.and_orIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$and_or(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.camera_eventIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$camera_event(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.remain_secIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$remain_sec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.compareIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$compare(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reservedIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$reserved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$cmd(), false);
        byte[] parametersArray = ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$parameters();
        // Column key cached in a local because both branches below use it.
        long columnIndex = columnInfo.parametersIndex;
        // Unlike insert, a null array is written as an explicit null.
        if (parametersArray != null) {
            Table.nativeSetByteArray(tableNativePtr, columnIndex, rowIndex, parametersArray, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache skipping as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SceneEventInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneEventInfoColumnInfo columnInfo = (SceneEventInfoColumnInfo) realm.getSchema().getColumnInfo(SceneEventInfo.class);
        SceneEventInfo object = null;
        while (objects.hasNext()) {
            object = (SceneEventInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    // Managed objects of this Realm only get their existing row index recorded.
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(realmObjectProxy).equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$room_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.and_orIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$and_or(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.camera_eventIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$camera_event(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.remain_secIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$remain_sec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.compareIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$compare(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reservedIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$reserved(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$cmd(), false);
                byte[] parametersArray = ((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface) object).realmGet$parameters();
                long columnIndex = columnInfo.parametersIndex;
                // Null parameters are stored as null here as well, matching the single-object
                // insertOrUpdate.
                if (parametersArray != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnIndex, rowIndex, parametersArray, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a plain SceneEventInfo, using the cache to share copies and to
     * track the shallowest depth each source was seen at.
     */
    public static SceneEventInfo createDetachedCopy(SceneEventInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth or for a null source, the result is null rather than a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface unmanagedObject;
        // First encounter: create the plain object and record it with the current depth.
        if (cachedObject == null) {
            unmanagedObject = new SceneEventInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (RealmModel) unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached only when currentDepth >= minDepth. With minDepth 3, a visit at depth 3
                // returns the cached copy, while a visit at depth 2 goes on to refill it and set
                // minDepth to 2.
                return (SceneEventInfo)cachedObject.object;
            }
            unmanagedObject = (SceneEventInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // All eleven fields are copied every time, including when a cached copy is refilled at a
        // shallower depth.
        unmanagedObject.realmSet$node_id(((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface)realmObject).realmGet$node_id());
        unmanagedObject.realmSet$room_id(((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface)realmObject).realmGet$room_id());
        unmanagedObject.realmSet$and_or(((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface)realmObject).realmGet$and_or());
        unmanagedObject.realmSet$camera_event(((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface)realmObject).realmGet$camera_event());
        unmanagedObject.realmSet$remain_sec(((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface)realmObject).realmGet$remain_sec());
        unmanagedObject.realmSet$compare(((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface)realmObject).realmGet$compare());
        unmanagedObject.realmSet$reserved(((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface)realmObject).realmGet$reserved());
        unmanagedObject.realmSet$cmdLen(((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface)realmObject).realmGet$cmdLen());
        unmanagedObject.realmSet$cmd_class(((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface)realmObject).realmGet$cmd_class());
        unmanagedObject.realmSet$cmd(((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface)realmObject).realmGet$cmd());
        // The array returned by the managed getter is handed to the plain object as it is.
        unmanagedObject.realmSet$parameters(((com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface)realmObject).realmGet$parameters());
        return (SceneEventInfo) unmanagedObject;
    }

    /**
     * Creates a proxy for an existing row by placing the realm, row and column info in the
     * thread's object context for the constructor to read.
     */
    public static com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false makes the setters ignore writes made while the proxy is under
        // construction, so the row's stored values win.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SceneEventInfo.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy obj = new com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy();
        // Cleared right after construction so a later construction on this thread cannot pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Combines the Realm path, table name and row index, so two proxies for the same row hash the
     * same.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getRealmTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Seed 17, then each part is folded in with factor 31. With path hash P, table hash T and
        // row index 5 the result is ((527 + P) * 31 + T) * 31 + 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XORs the high and low 32 bits of the row index before narrowing; for index 5 the high
        // half is 0, so the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point to the same row of the same table in the same file,
     * even if they are distinct Java objects; this matches the parts used by hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class check, so a plain SceneEventInfo is never equal to a proxy.
        if (com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.class != o.getClass()) return false;
        com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy aSceneEventInfo = (com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSceneEventInfo.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, and one null path against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.getRealmTableName(proxyState);
        String otherTableName = ViewHelper.getRealmTableName(aSceneEventInfo.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after path and table agree, since a row index only identifies a row
        // within one table.
        if (proxyState.getRow$realm().getIndex() != aSceneEventInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Lists every field as "{name:value}" entries inside "SceneEventInfo = proxy[...]".
     */
    @Override
    public String toString() {
        // Checked first because the getters below would throw on an invalid object through
        // checkIfValid.
        if (!RealmObject.isValid(this)) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("SceneEventInfo = proxy[");
        stringBuilder.append("{node_id:");
        stringBuilder.append(realmGet$node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_id:");
        stringBuilder.append(realmGet$room_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{and_or:");
        stringBuilder.append(realmGet$and_or());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{camera_event:");
        stringBuilder.append(realmGet$camera_event());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remain_sec:");
        stringBuilder.append(realmGet$remain_sec());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{compare:");
        stringBuilder.append(realmGet$compare());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reserved:");
        stringBuilder.append(realmGet$reserved());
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
        // A null parameters value is printed as the text "null"; otherwise the array object itself
        // is appended.
        stringBuilder.append(realmGet$parameters() != null ? realmGet$parameters() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
