/*
 * Maps the RoomInfo model onto a row of the "RoomInfo" table so that reads and writes go straight
 * to the stored columns instead of Java fields. RoomInfoColumnInfo resolves each property name to
 * a column index once, and every getter and setter uses those indexes through the shared
 * proxyState, which holds the owning Realm and the row. Static helpers move data in and out of the
 * table: from JSON objects or streams, by copying an unmanaged object, by direct row insertion,
 * and back out as detached unmanaged copies. Nine columns are scalars and room_node_id is a list
 * of links to RoomNodeIdArray rows; each copy or insert path handles that list with an identity
 * cache so that a shared or cyclic element gets only one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ViewHelper;

/**
 * Extends RoomInfo so a managed instance can be used wherever a RoomInfo is expected, with every
 * accessor routed to the underlying row. An instance is usable only after
 * realm$injectObjectContext has filled columnInfo and proxyState; the static methods need no
 * instance and take the Realm and caches as arguments.
 */
public class com_cydenex_viewmodel_models_room_RoomInfoRealmProxy extends RoomInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface {

    /**
     * Caches the column index of each RoomInfo property for one schema, so that accessors look a
     * column up by a stored long instead of by name on each call. The two copy methods let the
     * base class clone or refresh the whole set of indexes together.
     */
    public static final class RoomInfoColumnInfo extends ColumnInfo {
        /**
         * One field per persisted property; each holds the column index that addColumnDetails
         * returned for that property name in the current schema.
         */
        public long room_idIndex;
        public long room_nameIndex;
        public long cam_idIndex;
        public long temp_node_idIndex;
        public long humi_node_idIndex;
        public long lux_node_idIndex;
        public long reservedIndex;
        public long num_nodesIndex;
        public long room_node_idIndex;
        public long room_countIndex;
        /**
         * Highest column index in the table, as reported by the schema; copy() sizes its
         * OsObjectBuilder with it, so it has to be read after the schema is built, not derived
         * from the ten properties.
         */
        public long maxColumnIndexValue;

        /**
         * Builds the index set from a live schema; each addColumnDetails call registers the
         * property under the same Java and internal name and returns the index the schema assigned
         * to it.
         */
        public RoomInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Ten is the number of persisted properties registered below, matching the count given
            // to the schema builder in createExpectedObjectSchemaInfo.
            super(10);
            // Looks the table up by its internal name "RoomInfo", the same string held in
            // ClassNameHelper and returned by getSimpleClassName, so the three must stay in step.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RoomInfo");
            this.room_idIndex = addColumnDetails("room_id", "room_id", objectSchemaInfo);
            this.room_nameIndex = addColumnDetails("room_name", "room_name", objectSchemaInfo);
            this.cam_idIndex = addColumnDetails("cam_id", "cam_id", objectSchemaInfo);
            this.temp_node_idIndex = addColumnDetails("temp_node_id", "temp_node_id", objectSchemaInfo);
            this.humi_node_idIndex = addColumnDetails("humi_node_id", "humi_node_id", objectSchemaInfo);
            this.lux_node_idIndex = addColumnDetails("lux_node_id", "lux_node_id", objectSchemaInfo);
            this.reservedIndex = addColumnDetails("reserved", "reserved", objectSchemaInfo);
            this.num_nodesIndex = addColumnDetails("num_nodes", "num_nodes", objectSchemaInfo);
            this.room_node_idIndex = addColumnDetails("room_node_id", "room_node_id", objectSchemaInfo);
            this.room_countIndex = addColumnDetails("room_count", "room_count", objectSchemaInfo);
            // Read after all ten properties are registered, so it covers every column the schema
            // knows for this table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the base constructor handles the mutable flag
         * and the local copy() call then carries over every index field.
         */
        public RoomInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this line the new instance would keep every index at zero and all accessors
            // would hit the first column.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a fresh instance with the same indexes, so a caller can change the copy
            // without touching this one.
            return new RoomInfoColumnInfo(this, mutable);
        }

        /**
         * Copies every index field from one RoomInfoColumnInfo to another; both arguments must
         * really be RoomInfoColumnInfo or the casts throw ClassCastException. Any property added
         * to the class needs a matching line here.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RoomInfoColumnInfo src = (RoomInfoColumnInfo) rawSrc;
            final RoomInfoColumnInfo dst = (RoomInfoColumnInfo) rawDst;
            dst.room_idIndex = src.room_idIndex;
            dst.room_nameIndex = src.room_nameIndex;
            dst.cam_idIndex = src.cam_idIndex;
            dst.temp_node_idIndex = src.temp_node_idIndex;
            dst.humi_node_idIndex = src.humi_node_idIndex;
            dst.lux_node_idIndex = src.lux_node_idIndex;
            dst.reservedIndex = src.reservedIndex;
            dst.num_nodesIndex = src.num_nodesIndex;
            dst.room_node_idIndex = src.room_node_idIndex;
            dst.room_countIndex = src.room_countIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    public static final class ClassNameHelper {
        /**
         * Table name used for RoomInfo inside the Realm file, independent of the Java class name.
         */
        public static final String INTERNAL_CLASS_NAME = "RoomInfo";
    }

    /**
     * Built once when the class loads, describing the columns this model expects;
     * getExpectedObjectSchemaInfo hands out this same instance every time.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the schema the row belongs to, taken from the object context when the
     * proxy is bound.
     */
    public RoomInfoColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and row; null until realm$injectObjectContext runs, and every
     * accessor dereferences it.
     */
    public ProxyState<RoomInfo> proxyState;
    /**
     * Lazily built RealmList view over the room_node_id link list; once set it is reused by every
     * later call to realmGet$room_node_id on this proxy.
     */
    public RealmList<RoomNodeIdArray> room_node_idRealmList;

    public com_cydenex_viewmodel_models_room_RoomInfoRealmProxy() {
        // Relies on proxyState already being set by realm$injectObjectContext before this line,
        // otherwise it throws NullPointerException. After this call isUnderConstruction is false,
        // so setters take their normal write path instead of the default-value path.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the row described by the per-thread object context that newProxyInstance
     * fills just before constructing the proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: a second call keeps the existing binding instead of rebinding
        // to whatever the thread context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The context is read from BaseRealm.objectContext, a per-thread holder, so the proxy must
        // be created on the same thread that set it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RoomInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RoomInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Stored so the setters know whether writes made during construction should be kept as
        // defaults or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Fields listed here are skipped by realmSet$room_node_id while the object is still under
        // construction.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$room_id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long; the cast keeps only the low 32 bits, so a stored value of
        // 2147483648 would come back as -2147483648. Values written by this class's setters and
        // insert helpers start as int and round-trip unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_idIndex);
    }

    /**
     * Writes room_id in one of two modes: during construction it stores a default value, or does
     * nothing if defaults are not accepted; afterwards it writes through the row after checking
     * the Realm is still usable.
     */
    public void realmSet$room_id(int value) {
        // While construction is in progress the row is written through its table rather than
        // through the Row accessor, and the call returns without the validity check below.
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept defaults, calls made during construction leave the
            // column untouched.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The final true marks this write as a default value, separate from an ordinary write
            // made after construction.
            row.getTable().setLong(columnInfo.room_idIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction every write first checks the Realm instance, so writing after it is
        // closed or from the wrong thread throws instead of touching the row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.room_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$room_name() {
        proxyState.getRealm$realm().checkIfValid();
        // room_name is nullable in the schema, so getString may return null here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.room_nameIndex);
    }

    /**
     * Same two-mode write as realmSet$room_id, with null mapped to an explicit null in the column
     * instead of a string.
     */
    public void realmSet$room_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The column is declared nullable, so null is stored as a real null rather than
            // rejected or turned into an empty string.
            if (value == null) {
                row.getTable().setNull(columnInfo.room_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.room_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the cell with setNull; any other value replaces the stored string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.room_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.room_nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$cam_id() {
        proxyState.getRealm$realm().checkIfValid();
        // cam_id is nullable in the schema, so the result may be null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cam_idIndex);
    }

    /**
     * Follows the same pattern as realmSet$room_name: default-value write during construction,
     * checked write afterwards, and null stored as an explicit null.
     */
    public void realmSet$cam_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cam_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cam_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cam_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cam_idIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$temp_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowing cast as in realmGet$room_id; only the low 32 bits of the stored long are
        // returned.
        return (int) proxyState.getRow$realm().getLong(columnInfo.temp_node_idIndex);
    }

    /**
     * Same construction and validity handling as realmSet$room_id, writing into the temp_node_id
     * column.
     */
    public void realmSet$temp_node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.temp_node_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.temp_node_idIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$humi_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowing cast from the stored long as in the other int getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.humi_node_idIndex);
    }

    /**
     * Same construction and validity handling as realmSet$room_id, writing into the humi_node_id
     * column.
     */
    public void realmSet$humi_node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.humi_node_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.humi_node_idIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$lux_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowing cast from the stored long as in the other int getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.lux_node_idIndex);
    }

    /**
     * Same construction and validity handling as realmSet$room_id, writing into the lux_node_id
     * column.
     */
    public void realmSet$lux_node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lux_node_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lux_node_idIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$reserved() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowing cast from the stored long as in the other int getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.reservedIndex);
    }

    /**
     * Same construction and validity handling as realmSet$room_id, writing into the reserved
     * column.
     */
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

    @SuppressWarnings("cast")
    public int realmGet$num_nodes() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowing cast from the stored long as in the other int getters; the value is a plain
        // column and is not derived from the room_node_id list.
        return (int) proxyState.getRow$realm().getLong(columnInfo.num_nodesIndex);
    }

    /**
     * Same construction and validity handling as realmSet$room_id; nothing here keeps num_nodes in
     * step with the size of room_node_id.
     */
    public void realmSet$num_nodes(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.num_nodesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.num_nodesIndex, value);
    }

    /**
     * Returns a live list backed by the row's link column, so changes made through it are changes
     * to the stored links. The validity check runs first, even when the cached list is returned.
     */
    public RealmList<RoomNodeIdArray> realmGet$room_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (room_node_idRealmList != null) {
            return room_node_idRealmList;
        } else {
            // Built only on first access; the RealmList wraps this OsList together with the Realm,
            // so later calls hand back the same wrapper.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.room_node_idIndex);
            room_node_idRealmList = new RealmList<RoomNodeIdArray>(RoomNodeIdArray.class, osList, proxyState.getRealm$realm());
            return room_node_idRealmList;
        }
    }

    /**
     * Replaces the contents of the room_node_id link list. During construction, unmanaged elements
     * are first copied into the Realm; then the stored list is overwritten in place when the sizes
     * match, or cleared and rebuilt when they do not.
     */
    public void realmSet$room_node_id(RealmList<RoomNodeIdArray> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds room_node_id here when its JSON has that key, so
            // a default set during construction does not touch a list it will fill itself.
            if (proxyState.getExcludeFields$realm().contains("room_node_id")) {
                return;
            }
            // A managed list already points at rows; an unmanaged one may hold plain objects that
            // must become rows before they can be linked.
            if (value != null && !value.isManaged()) {
                // Cast to Realm because copyToRealm is needed below; a proxy bound to some other
                // BaseRealm type would fail this cast while under construction.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RoomNodeIdArray> original = value;
                value = new RealmList<RoomNodeIdArray>();
                for (RoomNodeIdArray item : original) {
                    // Nulls and already-managed elements go in as they are; every other element is
                    // copied, so the new list holds the managed copy, not the caller's object.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Unlike the scalar setters, the construction branch does not return here; both modes fall
        // through to the same list write below.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.room_node_idIndex);
        // Equal sizes let each position be overwritten in place instead of clearing the list.
        // Example: a stored list of 3 links given 3 new elements takes this branch; given 2 or 4
        // it takes the clear-and-append branch.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                RoomNodeIdArray linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // The loop has no increment of its own; i advances only to the value this call
                // returns, so the call must return a larger index or the loop never ends.
                i = ViewHelper.setProxyRowAndAdvance((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            // Clears the list before the null check, so passing null leaves an empty list, not a
            // null one.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                RoomNodeIdArray linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // As in the in-place branch, the returned value becomes the next i; each element
                // is checked with checkValidObject before it is linked, so an invalid element
                // stops the loop after the earlier ones are already appended.
                i = ViewHelper.addProxyRowAndAdvance((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$room_count() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowing cast from the stored long as in the other int getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_countIndex);
    }

    /**
     * Same construction and validity handling as realmSet$room_id, writing into the room_count
     * column.
     */
    public void realmSet$room_count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.room_countIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.room_countIndex, value);
    }

    /**
     * Describes the table this model expects; RoomInfoColumnInfo looks up the same property names,
     * so a name changed in one place must change in the other.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Ten persisted properties and no computed ones, matching the ten addPersisted calls
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RoomInfo", 10, 0);
        // The flags after the type are primary key, indexed and required; no column here is a
        // primary key or indexed, and every INTEGER column is required, which is why JSON nulls
        // for them are rejected.
        builder.addPersistedProperty("room_id", RealmFieldType.INTEGER, false, false, true);
        // The two STRING columns are not required, which is what lets the setters and insert
        // helpers store null in them.
        builder.addPersistedProperty("room_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cam_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("temp_node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("humi_node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lux_node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("reserved", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("num_nodes", RealmFieldType.INTEGER, false, false, true);
        // A list of links to the RoomNodeIdArray table, rather than an embedded value; each
        // element is a separate row in that table.
        builder.addPersistedLinkProperty("room_node_id", RealmFieldType.LIST, "RoomNodeIdArray");
        builder.addPersistedProperty("room_count", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the instance built once at class load, not a new one.
        return expectedObjectSchemaInfo;
    }

    public static RoomInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds a fresh set of column indexes for the given schema; each call reads the indexes
        // again.
        return new RoomInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Matches the internal table name "RoomInfo".
        return "RoomInfo";
    }

    /**
     * Creates a new managed RoomInfo and fills it from a JSON object, property by property. Keys
     * that are absent are left untouched; null is accepted only for the two string columns and for
     * room_node_id, and null on any int column throws before later keys are read.
     */
    public static RoomInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of one fits the only field that can be excluded, room_node_id.
        final List<String> excludeFields = new ArrayList<String>(1);
        // Excluding room_node_id when the JSON carries it keeps realmSet$room_node_id from writing
        // a default into a list that is filled from the JSON further down.
        if (json.has("room_node_id")) {
            excludeFields.add("room_node_id");
        }
        // The object exists as a managed row from this point on, so an exception thrown for a
        // later key leaves it created with only the earlier fields set.
        RoomInfo obj = realm.createObjectInternal(RoomInfo.class, true, excludeFields);
        // Each int key follows this shape: absent means skip, present but null throws
        // IllegalArgumentException, otherwise getInt converts the value.
        if (json.has("room_id")) {
            if (json.isNull("room_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room_id' to null.");
            } else {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$room_id((int) json.getInt("room_id"));
            }
        }
        // String keys follow this shape: null in the JSON clears the column, any other value is
        // read with getString.
        if (json.has("room_name")) {
            if (json.isNull("room_name")) {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$room_name(null);
            } else {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$room_name((String) json.getString("room_name"));
            }
        }
        if (json.has("cam_id")) {
            if (json.isNull("cam_id")) {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$cam_id(null);
            } else {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$cam_id((String) json.getString("cam_id"));
            }
        }
        if (json.has("temp_node_id")) {
            if (json.isNull("temp_node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'temp_node_id' to null.");
            } else {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$temp_node_id((int) json.getInt("temp_node_id"));
            }
        }
        if (json.has("humi_node_id")) {
            if (json.isNull("humi_node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'humi_node_id' to null.");
            } else {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$humi_node_id((int) json.getInt("humi_node_id"));
            }
        }
        if (json.has("lux_node_id")) {
            if (json.isNull("lux_node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lux_node_id' to null.");
            } else {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$lux_node_id((int) json.getInt("lux_node_id"));
            }
        }
        if (json.has("reserved")) {
            if (json.isNull("reserved")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reserved' to null.");
            } else {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$reserved((int) json.getInt("reserved"));
            }
        }
        if (json.has("num_nodes")) {
            if (json.isNull("num_nodes")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'num_nodes' to null.");
            } else {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$num_nodes((int) json.getInt("num_nodes"));
            }
        }
        // A null array clears the link list through the setter; a present array replaces the list
        // with new elements.
        if (json.has("room_node_id")) {
            if (json.isNull("room_node_id")) {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$room_node_id(null);
            } else {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmGet$room_node_id().clear();
                // getJSONArray throws JSONException if the value is present but not an array.
                JSONArray array = json.getJSONArray("room_node_id");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each element is created by the RoomNodeIdArray proxy's own JSON method with
                    // the same update flag, then appended; getJSONObject throws if an element is
                    // not an object.
                    RoomNodeIdArray roomNodeIdArrayObj = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmGet$room_node_id().add(roomNodeIdArrayObj);
                }
            }
        }
        if (json.has("room_count")) {
            if (json.isNull("room_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room_count' to null.");
            } else {
                ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$room_count((int) json.getInt("room_count"));
            }
        }
        // Returns the managed proxy created above, not an unmanaged object.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain RoomInfo and copies it into the Realm only
     * after the closing brace is consumed. An exception from the reader or a null int field stops
     * the method before copyToRealm runs.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static RoomInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The fields are gathered on an object created with new, and the managed version is made
        // only at the end.
        final RoomInfo obj = new RoomInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("room_id")) {
                // Int fields reject JSON null through ViewHelper.nonNullableFieldException; the
                // method throws whatever that call returns.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.nonNullableFieldException(reader, "Trying to set non-nullable field 'room_id' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$room_id((int) reader.nextInt());
                }
            } else if (name.equals("room_name")) {
                // Checked with peek before reading, because nextString would fail on a null token.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token still has to be consumed, otherwise the next nextName call
                    // would find a value instead of a name.
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$room_name(null);
                } else {
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$room_name((String) reader.nextString());
                }
            } else if (name.equals("cam_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$cam_id(null);
                } else {
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$cam_id((String) reader.nextString());
                }
            } else if (name.equals("temp_node_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.nonNullableFieldException(reader, "Trying to set non-nullable field 'temp_node_id' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$temp_node_id((int) reader.nextInt());
                }
            } else if (name.equals("humi_node_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.nonNullableFieldException(reader, "Trying to set non-nullable field 'humi_node_id' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$humi_node_id((int) reader.nextInt());
                }
            } else if (name.equals("lux_node_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.nonNullableFieldException(reader, "Trying to set non-nullable field 'lux_node_id' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$lux_node_id((int) reader.nextInt());
                }
            } else if (name.equals("reserved")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.nonNullableFieldException(reader, "Trying to set non-nullable field 'reserved' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$reserved((int) reader.nextInt());
                }
            } else if (name.equals("num_nodes")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.nonNullableFieldException(reader, "Trying to set non-nullable field 'num_nodes' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$num_nodes((int) reader.nextInt());
                }
            } else if (name.equals("room_node_id")) {
                // A null list is consumed and stored as null; any other value must be a JSON
                // array.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$room_node_id(null);
                } else {
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$room_node_id(new RealmList<RoomNodeIdArray>());
                    // Each element must be an object that the RoomNodeIdArray stream reader can
                    // parse; reading stops at the array's end.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element goes through the RoomNodeIdArray proxy's stream method,
                        // which is given this Realm and reads from the same reader.
                        RoomNodeIdArray item = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmGet$room_node_id().add(item);
                    }
                    // Consumes the closing bracket so the outer loop resumes at the next property
                    // name.
                    reader.endArray();
                }
            } else if (name.equals("room_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.nonNullableFieldException(reader, "Trying to set non-nullable field 'room_count' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj).realmSet$room_count((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped along with their whole value, including nested objects
                // or arrays, so extra JSON does not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the reader must be positioned at an object when the method
        // starts, since beginObject is the first call.
        reader.endObject();
        // The managed object returned comes from copyToRealm, not the local object.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy bound to an existing row by passing the Realm, row and column indexes
     * through the per-thread object context, which realm$injectObjectContext reads.
     */
    public static com_cydenex_viewmodel_models_room_RoomInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false disallows default values during construction, so setter calls made while the
        // proxy is built do not write to the row; no fields are excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RoomInfo.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_room_RoomInfoRealmProxy obj = new com_cydenex_viewmodel_models_room_RoomInfoRealmProxy();
        // Clearing the context after construction keeps the next proxy built on this thread from
        // picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed RoomInfo for the given object: the object itself if it already belongs to
     * this Realm, a cached copy if one was made earlier in this operation, and otherwise a new
     * copy.
     */
    public static RoomInfo copyOrUpdate(Realm realm, RoomInfoColumnInfo columnInfo, RoomInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies can already be managed; a plain RoomInfo always goes on to the cache check.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm on another thread is rejected with
                // IllegalArgumentException rather than copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already in this Realm, so no copy is made. A
                // managed object from another file on the same thread continues to the copy path.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies already made during this call tree, so an object
        // reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RoomInfo) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row for the object, fills its scalar columns in a single builder call, wraps
     * the row in a proxy, and then copies each room_node_id element through the shared cache.
     */
    public static RoomInfo copy(Realm realm, RoomInfoColumnInfo columnInfo, RoomInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Rechecked here because copy is also reached from paths other than copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RoomInfo) cachedRealmObject;
        } else {
            // The source is read through the proxy interface, so this works for both plain and
            // managed source objects.
            com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) newObject;

            Table table = realm.getTable(RoomInfo.class);
            // The builder collects column values before the row exists, so the row is created with
            // all scalar fields set at once.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // All nine scalar columns are queued here; the link list cannot go through the builder
            // and is handled after the row exists.
            builder.addInteger(columnInfo.room_idIndex, realmObjectSource.realmGet$room_id());
            builder.addString(columnInfo.room_nameIndex, realmObjectSource.realmGet$room_name());
            builder.addString(columnInfo.cam_idIndex, realmObjectSource.realmGet$cam_id());
            builder.addInteger(columnInfo.temp_node_idIndex, realmObjectSource.realmGet$temp_node_id());
            builder.addInteger(columnInfo.humi_node_idIndex, realmObjectSource.realmGet$humi_node_id());
            builder.addInteger(columnInfo.lux_node_idIndex, realmObjectSource.realmGet$lux_node_id());
            builder.addInteger(columnInfo.reservedIndex, realmObjectSource.realmGet$reserved());
            builder.addInteger(columnInfo.num_nodesIndex, realmObjectSource.realmGet$num_nodes());
            builder.addInteger(columnInfo.room_countIndex, realmObjectSource.realmGet$room_count());

            // The object is cached before its linked list is filled in
            com_cydenex_viewmodel_models_room_RoomInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            // Recording the copy before the list is walked means a list element that leads back to
            // this object resolves to this copy instead of starting another one.
            cache.put(newObject, realmObjectCopy);

            // A null source list leaves the new row's list as it was created; a non-null one
            // replaces its contents.
            RealmList<RoomNodeIdArray> room_node_idList = realmObjectSource.realmGet$room_node_id();
            if (room_node_idList != null) {
                RealmList<RoomNodeIdArray> room_node_idRealmList = realmObjectCopy.realmGet$room_node_id();
                // Clears the target list so it ends up with exactly the source elements in source
                // order.
                room_node_idRealmList.clear();
                for (int i = 0; i < room_node_idList.size(); i++) {
                    RoomNodeIdArray item = room_node_idList.get(i);
                    // Elements already copied in this call tree are linked again instead of copied
                    // twice, so a shared element keeps a single row.
                    RoomNodeIdArray cacheitem = (RoomNodeIdArray) cache.get(item);
                    if (cacheitem != null) {
                        room_node_idRealmList.add(cacheitem);
                    } else {
                        // Uncached elements go through the RoomNodeIdArray copyOrUpdate with that
                        // class's own column indexes and the same update flag, cache and import
                        // flags.
                        room_node_idRealmList.add(com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.RoomNodeIdArrayColumnInfo) realm.getSchema().getColumnInfo(RoomNodeIdArray.class), item, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Writes one object straight into a new table row without creating a proxy, and returns the
     * row index; the cache maps every object written during the operation to its row index.
     */
    public static long insert(Realm realm, RoomInfo object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm file is not inserted again; its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return ViewHelper.getRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(RoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        RoomInfoColumnInfo columnInfo = (RoomInfoColumnInfo) realm.getSchema().getColumnInfo(RoomInfo.class);
        // No column is a primary key, so the row is always new; there is no lookup of an existing
        // row here.
        long rowIndex = OsObject.createRow(table);
        // Cached before the list is written, so a list element that refers back to this object
        // finds its row instead of inserting it again.
        cache.put(object, rowIndex);
        // The final false on each native setter marks the write as not a default value.
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_id(), false);
        String realmGet$room_name = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_name();
        // Null strings are skipped here, leaving the new row's column at whatever the table gives
        // a fresh row; insertOrUpdate writes the null explicitly instead.
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, rowIndex, realmGet$room_name, false);
        }
        String realmGet$cam_id = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$cam_id();
        if (realmGet$cam_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cam_idIndex, rowIndex, realmGet$cam_id, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$temp_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$humi_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$lux_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reservedIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$reserved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$num_nodes(), false);

        // A null list leaves the new row's list as created; each element is linked by its row
        // index.
        RealmList<RoomNodeIdArray> room_node_idList = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_node_id();
        if (room_node_idList != null) {
            // Opens the link list on the row just created; it starts empty, so elements are only
            // appended here.
            OsList room_node_idOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.room_node_idIndex);
            for (RoomNodeIdArray roomNodeIdArrayItem : room_node_idList) {
                // An element already written during this operation is linked by its cached row
                // index; others are inserted first through the RoomNodeIdArray insert, which adds
                // them to the same cache.
                Long cacheItemIndexroom_node_id = cache.get(roomNodeIdArrayItem);
                if (cacheItemIndexroom_node_id == null) {
                    cacheItemIndexroom_node_id = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insert(realm, roomNodeIdArrayItem, cache);
                }
                // Appending in iteration order keeps the stored list in the same order as the
                // source list.
                room_node_idOsList.addRow(cacheItemIndexroom_node_id);
            }
        }

        // room_count is set after the link list; each column is written independently, so this
        // order does not change the row's contents.
        Table.nativeSetLong(tableNativePtr, columnInfo.room_countIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_count(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: walks the iterator and writes each RoomInfo not yet in the cache,
     * sharing one table handle, one set of column indexes and one cache across all of them.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        RoomInfoColumnInfo columnInfo = (RoomInfoColumnInfo) realm.getSchema().getColumnInfo(RoomInfo.class);
        RoomInfo object = null;
        while (objects.hasNext()) {
            object = (RoomInfo) objects.next();
            // Objects already in the cache, including duplicates from earlier in the same
            // iterator, are skipped, so each is written at most once.
            if(!cache.containsKey(object)) {
                // Objects already managed by this Realm file are recorded with their existing row
                // index instead of being inserted, so later links to them resolve.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // The per-object steps below mirror the single-object insert, including caching
                // the row before the link list.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_id(), false);
                String realmGet$room_name = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_name();
                if (realmGet$room_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, rowIndex, realmGet$room_name, false);
                }
                String realmGet$cam_id = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$cam_id();
                if (realmGet$cam_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cam_idIndex, rowIndex, realmGet$cam_id, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$temp_node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$humi_node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$lux_node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reservedIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$reserved(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$num_nodes(), false);

                RealmList<RoomNodeIdArray> room_node_idList = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_node_id();
                if (room_node_idList != null) {
                    OsList room_node_idOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.room_node_idIndex);
                    for (RoomNodeIdArray roomNodeIdArrayItem : room_node_idList) {
                        Long cacheItemIndexroom_node_id = cache.get(roomNodeIdArrayItem);
                        if (cacheItemIndexroom_node_id == null) {
                            cacheItemIndexroom_node_id = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insert(realm, roomNodeIdArrayItem, cache);
                        }
                        room_node_idOsList.addRow(cacheItemIndexroom_node_id);
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.room_countIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_count(), false);
            }
        }
    }

    /**
     * Writes the object into a new row like insert, but also stores explicit nulls for null
     * strings and rebuilds the link list with insertOrUpdate on its elements. Without a primary
     * key there is no existing row to find, so a new row is created each time.
     */
    public static long insertOrUpdate(Realm realm, RoomInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return ViewHelper.getRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(RoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        RoomInfoColumnInfo columnInfo = (RoomInfoColumnInfo) realm.getSchema().getColumnInfo(RoomInfo.class);
        // The row is always freshly created here, even though the method is named for updating.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_id(), false);
        String realmGet$room_name = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_name();
        // Unlike insert, a null string is written as an explicit null, so the column never keeps a
        // previous or default value.
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, rowIndex, realmGet$room_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.room_nameIndex, rowIndex, false);
        }
        String realmGet$cam_id = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$cam_id();
        if (realmGet$cam_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cam_idIndex, rowIndex, realmGet$cam_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cam_idIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$temp_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$humi_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$lux_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reservedIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$reserved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$num_nodes(), false);

        // The list is opened before the source list is read, so its size can be compared with the
        // source below.
        OsList room_node_idOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.room_node_idIndex);
        RealmList<RoomNodeIdArray> room_node_idList = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_node_id();
        // The row was just created, so its list is empty and this branch is taken only when the
        // source list is empty too; a non-empty source list, such as one with 3 elements against 0
        // stored, goes to the clear-and-append branch.
        if (room_node_idList != null && room_node_idList.size() == room_node_idOsList.size()) {
            int objects = room_node_idList.size();
            for (int i = 0; i < objects; ) {
                RoomNodeIdArray roomNodeIdArrayItem = room_node_idList.get(i);
                Long cacheItemIndexroom_node_id = cache.get(roomNodeIdArrayItem);
                if (cacheItemIndexroom_node_id == null) {
                    cacheItemIndexroom_node_id = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, roomNodeIdArrayItem, cache);
                }
                // The loop advances only by the value this call returns, so the returned index
                // must grow for the loop to end.
                i = ViewHelper.setRowAndAdvance(cacheItemIndexroom_node_id, room_node_idOsList, i, i, 1);
            }
        } else {
            // Clears any stored links, then appends each source element in order; a null source
            // list leaves the list empty.
            room_node_idOsList.removeAll();
            if (room_node_idList != null) {
                for (RoomNodeIdArray roomNodeIdArrayItem : room_node_idList) {
                    Long cacheItemIndexroom_node_id = cache.get(roomNodeIdArrayItem);
                    if (cacheItemIndexroom_node_id == null) {
                        cacheItemIndexroom_node_id = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, roomNodeIdArrayItem, cache);
                    }
                    room_node_idOsList.addRow(cacheItemIndexroom_node_id);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.room_countIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_count(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same per-object steps and the same skipping of objects
     * already in the cache or already managed by this Realm file.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        RoomInfoColumnInfo columnInfo = (RoomInfoColumnInfo) realm.getSchema().getColumnInfo(RoomInfo.class);
        RoomInfo object = null;
        while (objects.hasNext()) {
            object = (RoomInfo) objects.next();
            // Objects seen earlier in this call, or passed in an earlier call that used the same
            // cache, are not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.room_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_id(), false);
                String realmGet$room_name = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_name();
                if (realmGet$room_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, rowIndex, realmGet$room_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.room_nameIndex, rowIndex, false);
                }
                String realmGet$cam_id = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$cam_id();
                if (realmGet$cam_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cam_idIndex, rowIndex, realmGet$cam_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cam_idIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$temp_node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$humi_node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$lux_node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reservedIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$reserved(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$num_nodes(), false);

                // Opened on the row created just above, so the size comparison below matches only
                // an empty source list.
                OsList room_node_idOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.room_node_idIndex);
                RealmList<RoomNodeIdArray> room_node_idList = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_node_id();
                // Same two-branch list write as the single-object insertOrUpdate, with
                // RoomNodeIdArray elements written through insertOrUpdate and the shared cache.
                if (room_node_idList != null && room_node_idList.size() == room_node_idOsList.size()) {
                    int size = room_node_idList.size();
                    for (int i = 0; i < size; ) {
                        RoomNodeIdArray roomNodeIdArrayItem = room_node_idList.get(i);
                        Long cacheItemIndexroom_node_id = cache.get(roomNodeIdArrayItem);
                        if (cacheItemIndexroom_node_id == null) {
                            cacheItemIndexroom_node_id = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, roomNodeIdArrayItem, cache);
                        }
                        i = ViewHelper.setRowAndAdvance(cacheItemIndexroom_node_id, room_node_idOsList, i, i, 1);
                    }
                } else {
                    room_node_idOsList.removeAll();
                    if (room_node_idList != null) {
                        for (RoomNodeIdArray roomNodeIdArrayItem : room_node_idList) {
                            Long cacheItemIndexroom_node_id = cache.get(roomNodeIdArrayItem);
                            if (cacheItemIndexroom_node_id == null) {
                                cacheItemIndexroom_node_id = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, roomNodeIdArrayItem, cache);
                            }
                            room_node_idOsList.addRow(cacheItemIndexroom_node_id);
                        }
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.room_countIndex, rowIndex, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_count(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed RoomInfo, following room_node_id links down to
     * maxDepth levels. The cache maps each managed source to its copy and the shallowest depth it
     * was copied at, so shared elements map to a single copy.
     */
    public static RoomInfo createDetachedCopy(RoomInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null source, there is nothing to copy and null is returned;
        // callers at the deepest level use this to cut off links.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Looks the source up by identity to reuse a copy made earlier in the same walk.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RoomInfo unmanagedObject;
        // A first sighting records the copy with the current depth before its fields are filled,
        // so a cycle back to this object returns the same copy.
        if (cachedObject == null) {
            unmanagedObject = new RoomInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at this depth or shallower already followed links at least as far,
                // so it is reused unchanged.
                return (RoomInfo) cachedObject.object;
            }
            // Seen before but only at a deeper level, where fewer links were followed: the same
            // object is refilled from this shallower depth and the recorded depth lowered.
            // Example: copied first at depth 2 with maxDepth 2, met again at depth 1, it is
            // refilled so its list can be followed one more level.
            unmanagedObject = (RoomInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$room_id(realmSource.realmGet$room_id());
        unmanagedCopy.realmSet$room_name(realmSource.realmGet$room_name());
        unmanagedCopy.realmSet$cam_id(realmSource.realmGet$cam_id());
        unmanagedCopy.realmSet$temp_node_id(realmSource.realmGet$temp_node_id());
        unmanagedCopy.realmSet$humi_node_id(realmSource.realmGet$humi_node_id());
        unmanagedCopy.realmSet$lux_node_id(realmSource.realmGet$lux_node_id());
        unmanagedCopy.realmSet$reserved(realmSource.realmGet$reserved());
        unmanagedCopy.realmSet$num_nodes(realmSource.realmGet$num_nodes());

        // Deep copy of room_node_id
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than an empty list, so a caller
            // can tell an unfollowed list from an empty one.
            unmanagedCopy.realmSet$room_node_id(null);
        } else {
            // Read from the managed source; the copy receives a new unmanaged list that it holds
            // before any element is added.
            RealmList<RoomNodeIdArray> managedroom_node_idList = realmSource.realmGet$room_node_id();
            RealmList<RoomNodeIdArray> unmanagedroom_node_idList = new RealmList<RoomNodeIdArray>();
            unmanagedCopy.realmSet$room_node_id(unmanagedroom_node_idList);
            // Each element is copied one level deeper. Example: with maxDepth 1, a RoomInfo at
            // depth 0 copies its elements at depth 1.
            int nextDepth = currentDepth + 1;
            // The size is read once and the loop walks the managed list by index.
            int size = managedroom_node_idList.size();
            for (int i = 0; i < size; i++) {
                RoomNodeIdArray item = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createDetachedCopy(managedroom_node_idList.get(i), nextDepth, maxDepth, cache);
                unmanagedroom_node_idList.add(item);
            }
        }

        // room_count is copied after the list, like the other scalar columns it is a plain value
        // copy.
        unmanagedCopy.realmSet$room_count(realmSource.realmGet$room_count());

        // Returns the unmanaged object, which may be a copy that was already in the cache and has
        // just been refilled.
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed string instead of reading columns, which would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Fields are written in schema order as "{name:value}" pairs separated by commas.
        StringBuilder stringBuilder = ViewHelper.newStringBuilder("RoomInfo = proxy[", "{room_id:");
        stringBuilder.append(realmGet$room_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_name:");
        // Null strings are printed as the word null rather than skipped.
        ViewHelper.appendAll(stringBuilder, realmGet$room_name() != null ? realmGet$room_name() : "null", "}", ",", "{cam_id:");
        ViewHelper.appendAll(stringBuilder, realmGet$cam_id() != null ? realmGet$cam_id() : "null", "}", ",", "{temp_node_id:");
        stringBuilder.append(realmGet$temp_node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{humi_node_id:");
        stringBuilder.append(realmGet$humi_node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lux_node_id:");
        stringBuilder.append(realmGet$lux_node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reserved:");
        stringBuilder.append(realmGet$reserved());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{num_nodes:");
        stringBuilder.append(realmGet$num_nodes());
        // The link list is described by its element count only; its elements are not printed.
        ViewHelper.appendAll(stringBuilder, "}", ",", "{room_node_id:", "RealmList<RoomNodeIdArray>[");
        // Calling realmGet$room_node_id here may also create and cache the list wrapper on this
        // proxy.
        return stringBuilder.append(realmGet$room_node_id().size()).append("]").append("}").append(",").append("{room_count:")
                .append(realmGet$room_count()).append("}").append("]").toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns the binding set by realm$injectObjectContext; null if the proxy was never bound.
        return proxyState;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm path, same table name and
     * same row index; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain RoomInfo never equals a proxy even with identical field
        // values.
        if (o == null || com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.class != o.getClass()) return false;

        com_cydenex_viewmodel_models_room_RoomInfoRealmProxy aRoomInfo = (com_cydenex_viewmodel_models_room_RoomInfoRealmProxy)o;

        // Comparing paths keeps rows with the same index in different Realm files from counting as
        // equal.
        final String path = proxyState.getRealm$realm().getPath();
        final String otherPath = aRoomInfo.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal; a null on only one side makes the proxies unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // Table names are compared with the same null handling as paths.
        final String tableName = ViewHelper.getTableName(proxyState);
        final String otherTableName = ViewHelper.getTableName(aRoomInfo.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With the same file and table, the row index alone decides equality.
        return proxyState.getRow$realm().getIndex() == aRoomInfo.proxyState.getRow$realm().getIndex();
    }

    /**
     * Combines the same three values that equals compares, so proxies that are equal always get
     * the same hash.
     */
    @Override
    public int hashCode() {
        final String realmName = proxyState.getRealm$realm().getPath();
        final String tableName = ViewHelper.getTableName(proxyState);
        final long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the common 17 and 31 combining scheme; a null path or table name adds zero instead
        // of throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high and low halves. Example: index
        // 4294967299, which is 2 to the 32nd plus 3, gives 3 XOR 1, so it adds 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
