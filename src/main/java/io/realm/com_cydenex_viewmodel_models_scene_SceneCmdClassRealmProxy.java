/*
 * Binds SceneCmdClass objects to rows of a Realm table with eighteen persisted columns: fifteen
 * non-nullable integers, two nullable strings and one nullable byte array. A column-index holder
 * resolves each field's column once from the schema. Each proxy keeps that holder together with a
 * ProxyState, whose realm and row come from a thread-local object context that newProxyInstance
 * fills and realm$injectObjectContext reads back. Accessors read or write the row directly after
 * checking the Realm, except while the proxy is still under construction. Static methods copy
 * unmanaged objects into the Realm, build them from JSON, insert them through native table calls
 * and make detached unmanaged copies, each using a cache keyed by the source object so one source
 * maps to one result.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.scene.SceneCmdClass;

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
 * Extends the model, so code typed as SceneCmdClass can hold a managed instance. Its
 * realmGet$/realmSet$ accessors go through the row held in proxyState rather than through Java
 * fields.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy extends SceneCmdClass
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface {

    /**
     * Holds the column index of each persisted field of the "SceneCmdClass" table, looked up by
     * name once so accessors never search by name on each call. The schema constructor, copy and
     * createExpectedObjectSchemaInfo must all list the same fields; a field added to one and not
     * the others leaves an index at zero or unset.
     */
    public static final class SceneCmdClassColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field holds the value addColumnDetails returned for the property of the
         * same name. Accessors, the builder and native writes pass it unchanged.
         */
        public long room_idIndex;
        public long node_idIndex;
        public long and_orIndex;
        public long camera_valueIndex;
        public long remain_secIndex;
        public long compareIndex;
        public long trigger_secIndex;
        public long node_nameIndex;
        public long room_nameIndex;
        public long cmdLenIndex;
        public long cmdLen_sensorIndex;
        public long cmd_classIndex;
        public long cmdIndex;
        public long parametersIndex;
        public long genericIndex;
        public long specificIndex;
        public long device_support_typeIndex;
        public long routing_sensor_binaryIndex;
        /**
         * Highest column index in the object schema. It is read after all columns are registered
         * and is passed to OsObjectBuilder in copy.
         */
        public long maxColumnIndexValue;

        /**
         * Resolves every column against the live schema. super(18) matches the eighteen
         * addColumnDetails calls below, so the two must change together.
         */
        public SceneCmdClassColumnInfo(OsSchemaInfo schemaInfo) {
            super(18);
            // Looks the class up by its internal name. This is the same string used by
            // ClassNameHelper.INTERNAL_CLASS_NAME, getSimpleClassName and the schema builder.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SceneCmdClass");
            this.room_idIndex = addColumnDetails("room_id", "room_id", objectSchemaInfo);
            this.node_idIndex = addColumnDetails("node_id", "node_id", objectSchemaInfo);
            this.and_orIndex = addColumnDetails("and_or", "and_or", objectSchemaInfo);
            this.camera_valueIndex = addColumnDetails("camera_value", "camera_value", objectSchemaInfo);
            this.remain_secIndex = addColumnDetails("remain_sec", "remain_sec", objectSchemaInfo);
            this.compareIndex = addColumnDetails("compare", "compare", objectSchemaInfo);
            this.trigger_secIndex = addColumnDetails("trigger_sec", "trigger_sec", objectSchemaInfo);
            this.node_nameIndex = addColumnDetails("node_name", "node_name", objectSchemaInfo);
            this.room_nameIndex = addColumnDetails("room_name", "room_name", objectSchemaInfo);
            this.cmdLenIndex = addColumnDetails("cmdLen", "cmdLen", objectSchemaInfo);
            this.cmdLen_sensorIndex = addColumnDetails("cmdLen_sensor", "cmdLen_sensor", objectSchemaInfo);
            this.cmd_classIndex = addColumnDetails("cmd_class", "cmd_class", objectSchemaInfo);
            this.cmdIndex = addColumnDetails("cmd", "cmd", objectSchemaInfo);
            this.parametersIndex = addColumnDetails("parameters", "parameters", objectSchemaInfo);
            this.genericIndex = addColumnDetails("generic", "generic", objectSchemaInfo);
            this.specificIndex = addColumnDetails("specific", "specific", objectSchemaInfo);
            this.device_support_typeIndex = addColumnDetails("device_support_type", "device_support_type", objectSchemaInfo);
            this.routing_sensor_binaryIndex = addColumnDetails("routing_sensor_binary", "routing_sensor_binary", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean). The base constructor handles the mutability flag, and copy(src,
         * this) then fills the subclass index fields, which a base-class constructor cannot set.
         */
        public SceneCmdClassColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a separate holder, so a caller keeps a snapshot that later copy(src, dst)
            // calls on this instance do not change.
            return new SceneCmdClassColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument belongs to another model
            // class, so indexes are only ever moved between holders of this type. Every index,
            // maxColumnIndexValue included, is overwritten rather than merged.
            final SceneCmdClassColumnInfo src = (SceneCmdClassColumnInfo) rawSrc;
            final SceneCmdClassColumnInfo dst = (SceneCmdClassColumnInfo) rawDst;
            dst.room_idIndex = src.room_idIndex;
            dst.node_idIndex = src.node_idIndex;
            dst.and_orIndex = src.and_orIndex;
            dst.camera_valueIndex = src.camera_valueIndex;
            dst.remain_secIndex = src.remain_secIndex;
            dst.compareIndex = src.compareIndex;
            dst.trigger_secIndex = src.trigger_secIndex;
            dst.node_nameIndex = src.node_nameIndex;
            dst.room_nameIndex = src.room_nameIndex;
            dst.cmdLenIndex = src.cmdLenIndex;
            dst.cmdLen_sensorIndex = src.cmdLen_sensorIndex;
            dst.cmd_classIndex = src.cmd_classIndex;
            dst.cmdIndex = src.cmdIndex;
            dst.parametersIndex = src.parametersIndex;
            dst.genericIndex = src.genericIndex;
            dst.specificIndex = src.specificIndex;
            dst.device_support_typeIndex = src.device_support_typeIndex;
            dst.routing_sensor_binaryIndex = src.routing_sensor_binaryIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this single shared
     * instance.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes taken from the object context in realm$injectObjectContext. Every getter and
     * setter uses it to address the row.
     */
    public SceneCmdClassColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row. It is null until realm$injectObjectContext runs and
     * is never replaced afterwards, because that method returns early once it is set.
     */
    public ProxyState<SceneCmdClass> proxyState;

    /**
     * The body dereferences proxyState, so the field must already be filled by
     * realm$injectObjectContext when the body runs. Because the field has no initializer, a value
     * assigned during superclass construction is not reset. Marking construction finished switches
     * every setter from the default-value path to ordinary row writes.
     */
    public com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields from the
     * thread-local context prepared by newProxyInstance, so they are in place before the
     * constructor body reads proxyState. A second call returns at once, so an existing binding is
     * never swapped for whatever the context holds at that moment.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread. It holds the intended values only if construction runs on the
        // same thread, between newProxyInstance's set and clear calls.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with this class's column info, which
        // newProxyInstance guarantees by passing getColumnInfo(SceneCmdClass.class).
        this.columnInfo = (SceneCmdClassColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SceneCmdClass>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the row's 64-bit integer and narrows it to int. checkIfValid runs first, so an
     * unusable Realm is reported before the row is touched. A stored value outside int range keeps
     * only its low 32 bits; for example, 4294967297 reads back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$room_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_idIndex);
    }

    /**
     * Has three outcomes. During construction, the value is dropped unless the context accepted
     * default values, and newProxyInstance always passes false, so assignments made while the
     * proxy is being built leave the existing row as it was. With the flag on, the value is
     * written as a default. After construction, it is written to the row once the Realm check
     * passes.
     */
    public void realmSet$room_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the table using the row's index and a trailing true, which marks the
            // value as a default rather than an ordinary change.
            row.getTable().setLong(columnInfo.room_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Ordinary path. The int is widened to long, so the getter returns exactly the value set
        // for any int.
        proxyState.getRow$realm().setLong(columnInfo.room_idIndex, value);
    }

    /**
     * Same narrowing read as room_id. The integer getters differ only in the column index they
     * pass.
     */
    @SuppressWarnings("cast")
    public int realmGet$node_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.node_idIndex);
    }

    /**
     * Same three outcomes as the room_id setter: drop, default write or row write, depending on
     * construction state and the accept-default flag.
     */
    public void realmSet$node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.node_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.node_idIndex, value);
    }

    /**
     * The column is declared required, so there is no null case to handle and the narrowed long is
     * returned directly.
     */
    @SuppressWarnings("cast")
    public int realmGet$and_or() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.and_orIndex);
    }

    /**
     * Can reach a row only after the Realm check when the proxy is fully built. The pre-check
     * branch applies only during construction.
     */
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
     * Read through the same checked, narrowing path as the other integer fields.
     */
    @SuppressWarnings("cast")
    public int realmGet$camera_value() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.camera_valueIndex);
    }

    /**
     * createOrUpdateUsingJsonObject also calls this, on the object it just created, so by then the
     * ordinary row path applies.
     */
    public void realmSet$camera_value(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.camera_valueIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.camera_valueIndex, value);
    }

    /**
     * Narrowed from the stored long like every integer field. A value above 2147483647 written by
     * a non-proxy path would wrap.
     */
    @SuppressWarnings("cast")
    public int realmGet$remain_sec() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.remain_secIndex);
    }

    /**
     * Reached from JSON parsing and from detached copies as well as from direct calls. A null JSON
     * value never gets here because the parsers throw first.
     */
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
     * Same checked read as the other required integer columns.
     */
    @SuppressWarnings("cast")
    public int realmGet$compare() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.compareIndex);
    }

    /**
     * The default-value branch writes only when the context allowed defaults. Otherwise the value
     * is discarded without error.
     */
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
     * Checked read of a required integer column, narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$trigger_sec() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.trigger_secIndex);
    }

    /**
     * Follows the shared pattern: construction-time default write or drop, otherwise a checked row
     * write.
     */
    public void realmSet$trigger_sec(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.trigger_secIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.trigger_secIndex, value);
    }

    /**
     * Returns whatever the row holds, including null, because node_name is one of the three
     * nullable columns in the schema.
     */
    public String realmGet$node_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.node_nameIndex);
    }

    /**
     * Unlike the integer setters, this must branch on null, because setString is only ever given
     * non-null strings here. The construction path and the ordinary path branch the same way,
     * using setNull for a null value.
     */
    public void realmSet$node_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.node_nameIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.node_nameIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.node_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.node_nameIndex, value);
        }
    }

    /**
     * Nullable like node_name; a null stored value is returned as null.
     */
    public String realmGet$room_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.room_nameIndex);
    }

    /**
     * Same null branching as node_name: setNull for null and setString otherwise, in both the
     * construction path and the ordinary path.
     */
    public void realmSet$room_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.room_nameIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.room_nameIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.room_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.room_nameIndex, value);
        }
    }

    /**
     * Checked read of a required integer column, narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$cmdLen() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdLenIndex);
    }

    /**
     * Shared integer-setter pattern. Any int fits the 64-bit column, so the write cannot overflow.
     */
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
     * Same as cmdLen, reading its own column index.
     */
    @SuppressWarnings("cast")
    public int realmGet$cmdLen_sensor() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdLen_sensorIndex);
    }

    /**
     * Shared integer-setter pattern with the cmdLen_sensor column.
     */
    public void realmSet$cmdLen_sensor(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmdLen_sensorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmdLen_sensorIndex, value);
    }

    /**
     * Checked, narrowed read of a required column.
     */
    @SuppressWarnings("cast")
    public int realmGet$cmd_class() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmd_classIndex);
    }

    /**
     * Shared integer-setter pattern; the value is stored widened to long.
     */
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
     * Checked, narrowed read of a required column.
     */
    @SuppressWarnings("cast")
    public int realmGet$cmd() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdIndex);
    }

    /**
     * Shared integer-setter pattern for the cmd column.
     */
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
     * Returns the binary column as a byte array, or null when the column holds null.
     */
    public byte[] realmGet$parameters() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.parametersIndex);
    }

    /**
     * Same null branching as the string setters, with setBinaryByteArray for non-null arrays. JSON
     * input arrives here already converted by JsonUtils.stringToBytes.
     */
    public void realmSet$parameters(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parametersIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setBinaryByteArray(columnInfo.parametersIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parametersIndex);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.parametersIndex, value);
        }
    }

    /**
     * Checked, narrowed read of a required column.
     */
    @SuppressWarnings("cast")
    public int realmGet$generic() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.genericIndex);
    }

    /**
     * Shared integer-setter pattern for the generic column.
     */
    public void realmSet$generic(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.genericIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.genericIndex, value);
    }

    /**
     * Checked, narrowed read of a required column.
     */
    @SuppressWarnings("cast")
    public int realmGet$specific() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.specificIndex);
    }

    /**
     * Shared integer-setter pattern for the specific column.
     */
    public void realmSet$specific(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.specificIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.specificIndex, value);
    }

    /**
     * Checked, narrowed read of a required column.
     */
    @SuppressWarnings("cast")
    public int realmGet$device_support_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.device_support_typeIndex);
    }

    /**
     * Shared integer-setter pattern for the device_support_type column.
     */
    public void realmSet$device_support_type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.device_support_typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.device_support_typeIndex, value);
    }

    /**
     * The last column in schema order, read like every other integer.
     */
    @SuppressWarnings("cast")
    public int realmGet$routing_sensor_binary() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.routing_sensor_binaryIndex);
    }

    /**
     * Shared integer-setter pattern for the routing_sensor_binary column.
     */
    public void realmSet$routing_sensor_binary(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.routing_sensor_binaryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.routing_sensor_binaryIndex, value);
    }

    /**
     * Declares the table shape the Realm must match: 18 persisted properties and 0 computed ones.
     * The booleans after each type are primary key, indexed and required. Every integer is
     * required, and so non-nullable. node_name, room_name and parameters are not, which is why
     * only those three have null branches in the setters, JSON parsing and inserts. No property is
     * a primary key or indexed.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SceneCmdClass", 18, 0);
        builder.addPersistedProperty("room_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("and_or", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("camera_value", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("remain_sec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("compare", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("trigger_sec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("node_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("room_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cmdLen", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cmdLen_sensor", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cmd_class", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cmd", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("parameters", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("generic", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("specific", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("device_support_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("routing_sensor_binary", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh holder against the given schema on every call. The schema must contain a
     * "SceneCmdClass" object schema for the lookups to succeed.
     */
    public static SceneCmdClassColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SceneCmdClassColumnInfo(schemaInfo);
    }

    /**
     * Must match the name used by the schema builder, the column-info lookup and ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "SceneCmdClass";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SceneCmdClass";
    }

    /**
     * Returns the object itself when it already lives in a Realm at the same path. An object from
     * a Realm on another thread is rejected with IllegalArgumentException before any copy is made.
     * Otherwise a copy already made during this operation is reused through the cache, and only if
     * there is none does copy create a new row. For example, an unmanaged object is copied, while
     * a same-path managed object on this thread comes back unchanged.
     */
    public static SceneCmdClass copyOrUpdate(Realm realm, SceneCmdClassColumnInfo columnInfo, SceneCmdClass object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path check, so even an object from the same file
            // is refused when its Realm instance belongs to another thread.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Reached by unmanaged objects and by managed ones from a different file on this thread.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SceneCmdClass) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads all eighteen values from the source through its accessors into an OsObjectBuilder,
     * then creates the row in one step and wraps it in a new proxy. The source enters the cache
     * only after the row exists, so a failing read or create leaves the cache unchanged. The early
     * cache check repeats the one in copyOrUpdate, so direct callers also get at most one row per
     * source.
     */
    public static SceneCmdClass copy(Realm realm, SceneCmdClassColumnInfo columnInfo, SceneCmdClass newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SceneCmdClass) cachedRealmObject;
        }

        Table table = realm.getTable(SceneCmdClass.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addInteger(columnInfo.room_idIndex, newObject.realmGet$room_id());
        builder.addInteger(columnInfo.node_idIndex, newObject.realmGet$node_id());
        builder.addInteger(columnInfo.and_orIndex, newObject.realmGet$and_or());
        builder.addInteger(columnInfo.camera_valueIndex, newObject.realmGet$camera_value());
        builder.addInteger(columnInfo.remain_secIndex, newObject.realmGet$remain_sec());
        builder.addInteger(columnInfo.compareIndex, newObject.realmGet$compare());
        builder.addInteger(columnInfo.trigger_secIndex, newObject.realmGet$trigger_sec());
        // addString and addByteArray may receive null for the three nullable columns. Integer
        // columns are never null because their values are read as int.
        builder.addString(columnInfo.node_nameIndex, newObject.realmGet$node_name());
        builder.addString(columnInfo.room_nameIndex, newObject.realmGet$room_name());
        builder.addInteger(columnInfo.cmdLenIndex, newObject.realmGet$cmdLen());
        builder.addInteger(columnInfo.cmdLen_sensorIndex, newObject.realmGet$cmdLen_sensor());
        builder.addInteger(columnInfo.cmd_classIndex, newObject.realmGet$cmd_class());
        builder.addInteger(columnInfo.cmdIndex, newObject.realmGet$cmd());
        builder.addByteArray(columnInfo.parametersIndex, newObject.realmGet$parameters());
        builder.addInteger(columnInfo.genericIndex, newObject.realmGet$generic());
        builder.addInteger(columnInfo.specificIndex, newObject.realmGet$specific());
        builder.addInteger(columnInfo.device_support_typeIndex, newObject.realmGet$device_support_type());
        builder.addInteger(columnInfo.routing_sensor_binaryIndex, newObject.realmGet$routing_sensor_binary());

        // Creates the row from the collected values and binds a fresh proxy to it through the
        // thread-local object context.
        com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Maps the source to its managed copy, so another request for the same source within this
        // operation returns this row instead of inserting another.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Creates a managed object first, then assigns only the keys present in the JSON, so absent
     * keys keep the row's initial values. A JSON null is accepted for node_name, room_name and
     * parameters and is rejected with IllegalArgumentException for every integer field.
     */
    @SuppressWarnings("cast")
    public static SceneCmdClass createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update)
        throws JSONException {
        // Empty, so no field is excluded when the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        SceneCmdClass obj = realm.createObjectInternal(SceneCmdClass.class, true, excludeFields);

        final com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) obj;
        if (json.has("room_id")) {
            if (json.isNull("room_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room_id' to null.");
            } else {
                // getInt converts numbers and numeric strings, truncating any fraction; for
                // example, 3.9 or "3.9" becomes 3. A non-numeric string throws JSONException.
                objProxy.realmSet$room_id((int) json.getInt("room_id"));
            }
        }
        if (json.has("node_id")) {
            if (json.isNull("node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'node_id' to null.");
            } else {
                objProxy.realmSet$node_id((int) json.getInt("node_id"));
            }
        }
        if (json.has("and_or")) {
            if (json.isNull("and_or")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'and_or' to null.");
            } else {
                objProxy.realmSet$and_or((int) json.getInt("and_or"));
            }
        }
        if (json.has("camera_value")) {
            if (json.isNull("camera_value")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'camera_value' to null.");
            } else {
                objProxy.realmSet$camera_value((int) json.getInt("camera_value"));
            }
        }
        if (json.has("remain_sec")) {
            if (json.isNull("remain_sec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'remain_sec' to null.");
            } else {
                objProxy.realmSet$remain_sec((int) json.getInt("remain_sec"));
            }
        }
        if (json.has("compare")) {
            if (json.isNull("compare")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'compare' to null.");
            } else {
                objProxy.realmSet$compare((int) json.getInt("compare"));
            }
        }
        if (json.has("trigger_sec")) {
            if (json.isNull("trigger_sec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'trigger_sec' to null.");
            } else {
                objProxy.realmSet$trigger_sec((int) json.getInt("trigger_sec"));
            }
        }
        if (json.has("node_name")) {
            if (json.isNull("node_name")) {
                objProxy.realmSet$node_name(null);
            } else {
                // getString also renders non-string values as text; for example, 5 is stored as
                // "5".
                objProxy.realmSet$node_name((String) json.getString("node_name"));
            }
        }
        if (json.has("room_name")) {
            if (json.isNull("room_name")) {
                objProxy.realmSet$room_name(null);
            } else {
                objProxy.realmSet$room_name((String) json.getString("room_name"));
            }
        }
        if (json.has("cmdLen")) {
            if (json.isNull("cmdLen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmdLen' to null.");
            } else {
                objProxy.realmSet$cmdLen((int) json.getInt("cmdLen"));
            }
        }
        if (json.has("cmdLen_sensor")) {
            if (json.isNull("cmdLen_sensor")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmdLen_sensor' to null.");
            } else {
                objProxy.realmSet$cmdLen_sensor((int) json.getInt("cmdLen_sensor"));
            }
        }
        if (json.has("cmd_class")) {
            if (json.isNull("cmd_class")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmd_class' to null.");
            } else {
                objProxy.realmSet$cmd_class((int) json.getInt("cmd_class"));
            }
        }
        if (json.has("cmd")) {
            if (json.isNull("cmd")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmd' to null.");
            } else {
                objProxy.realmSet$cmd((int) json.getInt("cmd"));
            }
        }
        if (json.has("parameters")) {
            if (json.isNull("parameters")) {
                objProxy.realmSet$parameters(null);
            } else {
                // The string form of the value goes through JsonUtils.stringToBytes before
                // storage. A JSON number here is first rendered as text by getString.
                objProxy.realmSet$parameters(JsonUtils.stringToBytes(json.getString("parameters")));
            }
        }
        if (json.has("generic")) {
            if (json.isNull("generic")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'generic' to null.");
            } else {
                objProxy.realmSet$generic((int) json.getInt("generic"));
            }
        }
        if (json.has("specific")) {
            if (json.isNull("specific")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'specific' to null.");
            } else {
                objProxy.realmSet$specific((int) json.getInt("specific"));
            }
        }
        if (json.has("device_support_type")) {
            if (json.isNull("device_support_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'device_support_type' to null.");
            } else {
                objProxy.realmSet$device_support_type((int) json.getInt("device_support_type"));
            }
        }
        if (json.has("routing_sensor_binary")) {
            if (json.isNull("routing_sensor_binary")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'routing_sensor_binary' to null.");
            } else {
                objProxy.realmSet$routing_sensor_binary((int) json.getInt("routing_sensor_binary"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new unmanaged SceneCmdClass, then copies it into
     * the Realm in one call, so nothing reaches the Realm unless the whole object parses. Unknown
     * names are skipped. A null for any integer field throws the exception built by
     * ViewHelper.unexpectedJsonValue, while a null for the three nullable fields is consumed and
     * stored as null.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SceneCmdClass createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SceneCmdClass obj = new SceneCmdClass();
        final com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) obj;
        // beginObject throws if the next token is not an object. endObject needs every name and
        // value consumed, which the loop ensures by reading or skipping each one.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("room_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'room_id' to null.");
                } else {
                    // nextInt rejects a number with a fraction, such as 3.9, with
                    // NumberFormatException, unlike the JSONObject path, which truncates it. A
                    // quoted integer such as "7" is accepted.
                    objProxy.realmSet$room_id((int) reader.nextInt());
                }
            } else if (name.equals("node_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'node_id' to null.");
                } else {
                    objProxy.realmSet$node_id((int) reader.nextInt());
                }
            } else if (name.equals("and_or")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'and_or' to null.");
                } else {
                    objProxy.realmSet$and_or((int) reader.nextInt());
                }
            } else if (name.equals("camera_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'camera_value' to null.");
                } else {
                    objProxy.realmSet$camera_value((int) reader.nextInt());
                }
            } else if (name.equals("remain_sec")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'remain_sec' to null.");
                } else {
                    objProxy.realmSet$remain_sec((int) reader.nextInt());
                }
            } else if (name.equals("compare")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'compare' to null.");
                } else {
                    objProxy.realmSet$compare((int) reader.nextInt());
                }
            } else if (name.equals("trigger_sec")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'trigger_sec' to null.");
                } else {
                    objProxy.realmSet$trigger_sec((int) reader.nextInt());
                }
            } else if (name.equals("node_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed before the next name is read, or nextName
                    // would find it still pending.
                    reader.skipValue();
                    objProxy.realmSet$node_name(null);
                } else {
                    objProxy.realmSet$node_name((String) reader.nextString());
                }
            } else if (name.equals("room_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$room_name(null);
                } else {
                    objProxy.realmSet$room_name((String) reader.nextString());
                }
            } else if (name.equals("cmdLen")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmdLen' to null.");
                } else {
                    objProxy.realmSet$cmdLen((int) reader.nextInt());
                }
            } else if (name.equals("cmdLen_sensor")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmdLen_sensor' to null.");
                } else {
                    objProxy.realmSet$cmdLen_sensor((int) reader.nextInt());
                }
            } else if (name.equals("cmd_class")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmd_class' to null.");
                } else {
                    objProxy.realmSet$cmd_class((int) reader.nextInt());
                }
            } else if (name.equals("cmd")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'cmd' to null.");
                } else {
                    objProxy.realmSet$cmd((int) reader.nextInt());
                }
            } else if (name.equals("parameters")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$parameters(null);
                } else {
                    // nextString also accepts a bare number and returns its text, which
                    // stringToBytes then converts.
                    objProxy.realmSet$parameters(JsonUtils.stringToBytes(reader.nextString()));
                }
            } else if (name.equals("generic")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'generic' to null.");
                } else {
                    objProxy.realmSet$generic((int) reader.nextInt());
                }
            } else if (name.equals("specific")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'specific' to null.");
                } else {
                    objProxy.realmSet$specific((int) reader.nextInt());
                }
            } else if (name.equals("device_support_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'device_support_type' to null.");
                } else {
                    objProxy.realmSet$device_support_type((int) reader.nextInt());
                }
            } else if (name.equals("routing_sensor_binary")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'routing_sensor_binary' to null.");
                } else {
                    objProxy.realmSet$routing_sensor_binary((int) reader.nextInt());
                }
            } else {
                // Skips the whole value of an unknown name, including nested objects or arrays, so
                // extra keys do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The object returned by copyToRealm, not obj, is the one bound to the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Writes one object straight into the table through native setters and returns its row key,
     * without building a proxy. An object already managed by a Realm at the same path is not
     * copied; the value of ViewHelper.getRowIndex for it is returned instead. Nullable columns are
     * written only when non-null, so a null name or parameters array leaves the fresh row's value
     * untouched.
     */
    public static long insert(Realm realm, SceneCmdClass object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return ViewHelper.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(SceneCmdClass.class);
        long tableNativePtr = table.getNativePtr();
        SceneCmdClassColumnInfo columnInfo = (SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class);
        // The new key is cached before any field is written, matching the batch form, which checks
        // the cache to skip objects already handled.
        long key = OsObject.createRow(table);
        cache.put(object, key);

        // Every native write passes false as its final flag, whereas the proxy setters pass true
        // only for construction-time defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$room_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.and_orIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$and_or(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$camera_value(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.remain_secIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$remain_sec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.compareIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$compare(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.trigger_secIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$trigger_sec(), false);
        String realmGet$node_name = ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$node_name();
        if (realmGet$node_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.node_nameIndex, key, realmGet$node_name, false);
        }
        String realmGet$room_name = ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$room_name();
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, key, realmGet$room_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLen_sensorIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmdLen_sensor(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmd(), false);
        byte[] realmGet$parameters = ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$parameters();
        if (realmGet$parameters != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, key, realmGet$parameters, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.genericIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$generic(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.specificIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$specific(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.device_support_typeIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$device_support_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.routing_sensor_binaryIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$routing_sensor_binary(), false);
        return key;
    }

    /**
     * Batch form of insert. It resolves the table, native pointer and column info once and reuses
     * them for every element. Objects already in the cache are skipped, so a duplicate in the
     * iterator, or an object handled by an earlier call sharing the cache, gets no second row.
     * Managed objects from the same path are recorded with their current row index instead of
     * being copied.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SceneCmdClass.class);
        long tableNativePtr = table.getNativePtr();
        SceneCmdClassColumnInfo columnInfo = (SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class);
        SceneCmdClass object = null;
        while (objects.hasNext()) {
            // Throws ClassCastException if the iterator yields a model of another class.
            object = (SceneCmdClass) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    // Records the existing row so later duplicates in the iterator are skipped by
                    // the cache check.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long key = OsObject.createRow(table);
                cache.put(object, key);

                Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$room_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.and_orIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$and_or(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$camera_value(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.remain_secIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$remain_sec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.compareIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$compare(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.trigger_secIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$trigger_sec(), false);
                String realmGet$node_name = ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$node_name();
                if (realmGet$node_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.node_nameIndex, key, realmGet$node_name, false);
                }
                String realmGet$room_name = ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$room_name();
                if (realmGet$room_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, key, realmGet$room_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmdLen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdLen_sensorIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmdLen_sensor(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmd_class(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmd(), false);
                byte[] realmGet$parameters = ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$parameters();
                if (realmGet$parameters != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, key, realmGet$parameters, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.genericIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$generic(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.specificIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$specific(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.device_support_typeIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$device_support_type(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.routing_sensor_binaryIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$routing_sensor_binary(), false);
            }
        }
    }

    /**
     * Same flow as the single insert, except that null strings and parameters are written as
     * explicit nulls through nativeSetNull rather than skipped. Each unmanaged object gets a newly
     * created row; the schema declares no primary key, so there is no existing row to match and
     * merge into.
     */
    public static long insertOrUpdate(Realm realm, SceneCmdClass object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return ViewHelper.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(SceneCmdClass.class);
        long tableNativePtr = table.getNativePtr();
        SceneCmdClassColumnInfo columnInfo = (SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class);
        long key = OsObject.createRow(table);
        cache.put(object, key);

        Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$room_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.and_orIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$and_or(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$camera_value(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.remain_secIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$remain_sec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.compareIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$compare(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.trigger_secIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$trigger_sec(), false);
        String realmGet$node_name = ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$node_name();
        if (realmGet$node_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.node_nameIndex, key, realmGet$node_name, false);
        } else {
            // The explicit null leaves the column null whatever the fresh row initially holds.
            Table.nativeSetNull(tableNativePtr, columnInfo.node_nameIndex, key, false);
        }
        String realmGet$room_name = ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$room_name();
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, key, realmGet$room_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.room_nameIndex, key, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLen_sensorIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmdLen_sensor(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmd(), false);
        byte[] realmGet$parameters = ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$parameters();
        if (realmGet$parameters != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, key, realmGet$parameters, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parametersIndex, key, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.genericIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$generic(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.specificIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$specific(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.device_support_typeIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$device_support_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.routing_sensor_binaryIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$routing_sensor_binary(), false);
        return key;
    }

    /**
     * Batch form of insertOrUpdate. It uses the same cache-based skipping and same-path handling
     * as the batch insert, and writes explicit nulls as the single insertOrUpdate does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SceneCmdClass.class);
        long tableNativePtr = table.getNativePtr();
        SceneCmdClassColumnInfo columnInfo = (SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class);
        SceneCmdClass object = null;
        while (objects.hasNext()) {
            object = (SceneCmdClass) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long key = OsObject.createRow(table);
                cache.put(object, key);

                Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$room_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.node_idIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.and_orIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$and_or(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$camera_value(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.remain_secIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$remain_sec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.compareIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$compare(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.trigger_secIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$trigger_sec(), false);
                String realmGet$node_name = ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$node_name();
                if (realmGet$node_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.node_nameIndex, key, realmGet$node_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.node_nameIndex, key, false);
                }
                String realmGet$room_name = ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$room_name();
                if (realmGet$room_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, key, realmGet$room_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.room_nameIndex, key, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmdLen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdLen_sensorIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmdLen_sensor(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmd_class(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$cmd(), false);
                byte[] realmGet$parameters = ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$parameters();
                if (realmGet$parameters != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersIndex, key, realmGet$parameters, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parametersIndex, key, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.genericIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$generic(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.specificIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$specific(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.device_support_typeIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$device_support_type(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.routing_sensor_binaryIndex, key, ((com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object).realmGet$routing_sensor_binary(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, reusing one copy per source through the cache.
     * Returns null when the object is null or when currentDepth exceeds maxDepth; for example,
     * depth 3 with maxDepth 2 returns null. A copy cached with minDepth 2 is returned as is when
     * reached again at depth 2 or deeper. When it is reached at depth 1, it is refilled and its
     * minDepth is lowered to 1.
     */
    public static SceneCmdClass createDetachedCopy(SceneCmdClass realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SceneCmdClass unmanagedObject;
        if (cachedObject != null) {
            // Reuse the cached copy; when it is now reached at a lower depth, refill it.
            if (currentDepth >= cachedObject.minDepth) {
                return (SceneCmdClass)cachedObject.object;
            }
            // Refills the cached object instead of replacing it, so references already handed out
            // see the new values.
            unmanagedObject = (SceneCmdClass)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // Registered in the cache before the fields are copied, together with the depth at
            // which it was first reached.
            unmanagedObject = new SceneCmdClass();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) realmObject;
        // Values move field by field. Null strings and parameters pass through as null, and
        // parameters hands over whatever array the source getter returned.
        unmanagedCopy.realmSet$room_id(realmSource.realmGet$room_id());
        unmanagedCopy.realmSet$node_id(realmSource.realmGet$node_id());
        unmanagedCopy.realmSet$and_or(realmSource.realmGet$and_or());
        unmanagedCopy.realmSet$camera_value(realmSource.realmGet$camera_value());
        unmanagedCopy.realmSet$remain_sec(realmSource.realmGet$remain_sec());
        unmanagedCopy.realmSet$compare(realmSource.realmGet$compare());
        unmanagedCopy.realmSet$trigger_sec(realmSource.realmGet$trigger_sec());
        unmanagedCopy.realmSet$node_name(realmSource.realmGet$node_name());
        unmanagedCopy.realmSet$room_name(realmSource.realmGet$room_name());
        unmanagedCopy.realmSet$cmdLen(realmSource.realmGet$cmdLen());
        unmanagedCopy.realmSet$cmdLen_sensor(realmSource.realmGet$cmdLen_sensor());
        unmanagedCopy.realmSet$cmd_class(realmSource.realmGet$cmd_class());
        unmanagedCopy.realmSet$cmd(realmSource.realmGet$cmd());
        unmanagedCopy.realmSet$parameters(realmSource.realmGet$parameters());
        unmanagedCopy.realmSet$generic(realmSource.realmGet$generic());
        unmanagedCopy.realmSet$specific(realmSource.realmGet$specific());
        unmanagedCopy.realmSet$device_support_type(realmSource.realmGet$device_support_type());
        unmanagedCopy.realmSet$routing_sensor_binary(realmSource.realmGet$routing_sensor_binary());

        return unmanagedObject;
    }

    /**
     * Sets the thread-local object context to this Realm, row and column info, with default values
     * refused and no excluded fields, then constructs the proxy so realm$injectObjectContext picks
     * these up, then clears the context. The order matters: clearing before construction would
     * leave the proxy without a row, and skipping the clear would let a later construction on this
     * thread inherit this row.
     */
    public static com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SceneCmdClass.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy obj = new com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns "Invalid object" for a proxy that is no longer valid, before any getter runs.
     * Otherwise it lists each field as {name:value} separated by commas, prints null names as
     * null, and ends with "]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = ViewHelper.newBuilderWithPair("SceneCmdClass = proxy[", "{room_id:");
        stringBuilder.append(realmGet$room_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{node_id:");
        stringBuilder.append(realmGet$node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{and_or:");
        stringBuilder.append(realmGet$and_or());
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
        stringBuilder.append("{compare:");
        stringBuilder.append(realmGet$compare());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trigger_sec:");
        stringBuilder.append(realmGet$trigger_sec());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{node_name:");
        ViewHelper.appendAll(stringBuilder, realmGet$node_name() != null ? realmGet$node_name() : "null", "}", ",", "{room_name:");
        ViewHelper.appendAll(stringBuilder, realmGet$room_name() != null ? realmGet$room_name() : "null", "}", ",", "{cmdLen:");
        stringBuilder.append(realmGet$cmdLen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cmdLen_sensor:");
        stringBuilder.append(realmGet$cmdLen_sensor());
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
        // StringBuilder.append(Object) on a byte array prints the array's type and identity hash,
        // not its bytes.
        stringBuilder.append(realmGet$parameters() != null ? realmGet$parameters() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{generic:");
        stringBuilder.append(realmGet$generic());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specific:");
        stringBuilder.append(realmGet$specific());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{device_support_type:");
        stringBuilder.append(realmGet$device_support_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{routing_sensor_binary:");
        stringBuilder.append(realmGet$routing_sensor_binary());
        return ViewHelper.appendAndBuild(stringBuilder, "}", "]");
    }

    /**
     * Exposes the binding that copyOrUpdate, the insert methods and equals use to find this
     * object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike. Starting from 17, each part is folded in as 31 * result + part,
     * and a null path or table name contributes 0. The 64-bit row index is reduced to 32 bits by
     * XOR-ing its halves; for example, 4294967297 (high half 1, low half 1) gives 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getRealmTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another proxy of exactly this class that is bound to the same Realm path,
     * table and row index. An unmanaged SceneCmdClass with identical field values is never equal,
     * because its class differs. A null path or table name matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Compares exact classes rather than using instanceof, so plain model instances and
        // subclasses are rejected.
        if (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.class != o.getClass()) return false;

        com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy aSceneCmdClass = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSceneCmdClass.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.getRealmTableName(proxyState);
        String otherTableName = ViewHelper.getRealmTableName(aSceneCmdClass.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With the same path and table, a different row index means a different object.
        if (proxyState.getRow$realm().getIndex() != aSceneCmdClass.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
