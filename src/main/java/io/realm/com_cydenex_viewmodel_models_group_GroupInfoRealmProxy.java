/*
 * Maps the GroupInfo model onto a Realm table of thirteen columns: twelve scalar columns and one
 * link list of DeviceInfo. A managed instance reads and writes its row through proxyState and
 * columnInfo. Both are filled from the object context that newProxyInstance sets just before
 * construction and clears right after. Static methods bring data in (JSON objects and streams,
 * copy and copyOrUpdate for object graphs, insert and insertOrUpdate for native bulk writes), and
 * createDetachedCopy turns managed data back into plain objects. The copy, insert and detach paths
 * pass each devices element to the DeviceInfo proxy together with a shared identity cache.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;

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
 * Each instance stands for one stored row. Equality and hashing go by Realm path, table name and
 * row index, never by field values.
 */
public class com_cydenex_viewmodel_models_group_GroupInfoRealmProxy extends GroupInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface {

    /**
     * Holds the column index of each GroupInfo property, looked up by name in the schema, so
     * accessors can address columns by number. super(13) gives the expected column count, which
     * matches the thirteen addColumnDetails calls below.
     */
    public static final class GroupInfoColumnInfo extends ColumnInfo {
        public long group_idIndex;
        public long indexIndex;
        public long room_nameIndex;
        public long cam_idIndex;
        public long temp_node_idIndex;
        public long humi_node_idIndex;
        public long lux_node_idIndex;
        public long reservedIndex;
        public long num_nodesIndex;
        public long node_idIndex;
        public long room_countIndex;
        public long device_onIndex;
        public long devicesIndex;
        /**
         * Highest column index in the table, read from the schema after every column is
         * registered. copy hands it to OsObjectBuilder together with the table.
         */
        public long maxColumnIndexValue;

        public GroupInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            // The schema must already contain a "GroupInfo" class. Each addColumnDetails call maps
            // a Java field name to the column of the same name and returns that column's index.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupInfo");
            this.group_idIndex = addColumnDetails("group_id", "group_id", objectSchemaInfo);
            this.indexIndex = addColumnDetails("index", "index", objectSchemaInfo);
            this.room_nameIndex = addColumnDetails("room_name", "room_name", objectSchemaInfo);
            this.cam_idIndex = addColumnDetails("cam_id", "cam_id", objectSchemaInfo);
            this.temp_node_idIndex = addColumnDetails("temp_node_id", "temp_node_id", objectSchemaInfo);
            this.humi_node_idIndex = addColumnDetails("humi_node_id", "humi_node_id", objectSchemaInfo);
            this.lux_node_idIndex = addColumnDetails("lux_node_id", "lux_node_id", objectSchemaInfo);
            this.reservedIndex = addColumnDetails("reserved", "reserved", objectSchemaInfo);
            this.num_nodesIndex = addColumnDetails("num_nodes", "num_nodes", objectSchemaInfo);
            this.node_idIndex = addColumnDetails("node_id", "node_id", objectSchemaInfo);
            this.room_countIndex = addColumnDetails("room_count", "room_count", objectSchemaInfo);
            this.device_onIndex = addColumnDetails("device_on", "device_on", objectSchemaInfo);
            this.devicesIndex = addColumnDetails("devices", "devices", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean): the base constructor takes the mutability flag, and then every
         * index is copied over from src.
         */
        public GroupInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new GroupInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to GroupInfoColumnInfo, so any other ColumnInfo subtype throws
         * ClassCastException. The field-by-field copy must grow whenever a column is added.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupInfoColumnInfo src = (GroupInfoColumnInfo) rawSrc;
            final GroupInfoColumnInfo dst = (GroupInfoColumnInfo) rawDst;
            dst.group_idIndex = src.group_idIndex;
            dst.indexIndex = src.indexIndex;
            dst.room_nameIndex = src.room_nameIndex;
            dst.cam_idIndex = src.cam_idIndex;
            dst.temp_node_idIndex = src.temp_node_idIndex;
            dst.humi_node_idIndex = src.humi_node_idIndex;
            dst.lux_node_idIndex = src.lux_node_idIndex;
            dst.reservedIndex = src.reservedIndex;
            dst.num_nodesIndex = src.num_nodesIndex;
            dst.node_idIndex = src.node_idIndex;
            dst.room_countIndex = src.room_countIndex;
            dst.device_onIndex = src.device_onIndex;
            dst.devicesIndex = src.devicesIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the Realm this proxy belongs to. Set in realm$injectObjectContext and
     * read by every accessor.
     */
    public GroupInfoColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row. It stays null until realm$injectObjectContext runs.
     */
    public ProxyState<GroupInfo> proxyState;
    /**
     * Lazily built wrapper around the devices OsList, so repeated realmGet$devices calls return
     * the same RealmList.
     */
    public RealmList<DeviceInfo> devicesRealmList;

    /**
     * proxyState is dereferenced here, so the object context must already be injected when this
     * body runs. Marking construction finished makes later setter calls write straight to the row
     * instead of taking the default-value path.
     */
    public com_cydenex_viewmodel_models_group_GroupInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning when a state already exists means a second call cannot rebind this proxy to
        // another row.
        if (this.proxyState != null) {
            return;
        }

        // Realm, row, column info, default-value flag and excluded fields all come from the one
        // context that newProxyInstance filled before calling the constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (GroupInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<GroupInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$group_id() {
        // checkIfValid runs before the read, so an invalid Realm fails here instead of reading a
        // row. The long column is narrowed to int; values written through this class come from
        // int, so narrowing returns them unchanged.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.group_idIndex);
    }

    @Override
    public void realmSet$group_id(int value) {
        // While under construction, a write is either dropped or goes through the table with the
        // default flag set to true. It is dropped when default values are not accepted, which
        // holds for every proxy made by newProxyInstance. After construction the Realm is
        // validated and the row is written directly. Every setter below follows this pattern.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.group_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.group_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$index() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexIndex);
    }

    @Override
    public void realmSet$index(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.indexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.indexIndex, value);
    }

    @Override
    public String realmGet$room_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.room_nameIndex);
    }

    @Override
    public void realmSet$room_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // room_name is a nullable column, so null is stored with setNull instead of setString.
            // This matches the false required flag in createExpectedObjectSchemaInfo.
            if (value == null) {
                row.getTable().setNull(columnInfo.room_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.room_nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The same null split applies after construction, following the validity check.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.room_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.room_nameIndex, value);
        }
    }

    @Override
    public String realmGet$cam_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cam_idIndex);
    }

    @Override
    public void realmSet$cam_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // cam_id is nullable like room_name, so null goes through setNull on the table.
            if (value == null) {
                row.getTable().setNull(columnInfo.cam_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.cam_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cam_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cam_idIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$temp_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.temp_node_idIndex);
    }

    @Override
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

    @Override
    @SuppressWarnings("cast")
    public int realmGet$humi_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.humi_node_idIndex);
    }

    @Override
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

    @Override
    @SuppressWarnings("cast")
    public int realmGet$lux_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.lux_node_idIndex);
    }

    @Override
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

    @Override
    @SuppressWarnings("cast")
    public int realmGet$reserved() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.reservedIndex);
    }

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

    @Override
    @SuppressWarnings("cast")
    public int realmGet$num_nodes() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.num_nodesIndex);
    }

    @Override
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

    @Override
    public byte[] realmGet$node_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.node_idIndex);
    }

    @Override
    public void realmSet$node_id(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // node_id is the only binary column and is nullable, so a null array becomes a null
            // cell rather than an empty one.
            if (value == null) {
                row.getTable().setNull(columnInfo.node_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.node_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.node_idIndex);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.node_idIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$room_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_countIndex);
    }

    @Override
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

    @Override
    public boolean realmGet$device_on() {
        proxyState.getRealm$realm().checkIfValid();
        // device_on is a required boolean column, so neither this getter nor its setter has a null
        // branch.
        return proxyState.getRow$realm().getBoolean(columnInfo.device_onIndex);
    }

    @Override
    public void realmSet$device_on(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.device_onIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.device_onIndex, value);
    }

    @Override
    public RealmList<DeviceInfo> realmGet$devices() {
        // Validation runs even when the cached list is returned.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (devicesRealmList != null) {
            return devicesRealmList;
        } else {
            // The first call wraps the row's link list in a RealmList bound to DeviceInfo and this
            // proxy's Realm. Later calls reuse that wrapper.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.devicesIndex);
            devicesRealmList = new RealmList<DeviceInfo>(DeviceInfo.class, osList, proxyState.getRealm$realm());
            return devicesRealmList;
        }
    }

    @Override
    public void realmSet$devices(RealmList<DeviceInfo> value) {
        // A write during construction is dropped when defaults are not accepted. It also stops
        // when "devices" is among the excluded fields, which createOrUpdateUsingJsonObject
        // arranges whenever its JSON carries the key. Otherwise the value is prepared and falls
        // through to the same write path used after construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("devices")) {
                return;
            }
            // Only an unmanaged list is rebuilt; a managed list is used as given.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DeviceInfo> original = value;
                value = new RealmList<DeviceInfo>();
                for (DeviceInfo item : original) {
                    // Null entries and already managed objects are kept as they are. Only
                    // unmanaged items go through copyToRealm, which needs the Realm cast above
                    // rather than a BaseRealm.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // New and existing proxies both reach this point, and the stored list is made to match
        // value.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.devicesIndex);
        // When sizes match, positions are overwritten in place. For example, a three-item value
        // against a three-row list updates positions 0, 1 and 2 without clearing. The loop body
        // validates item i; the update step then calls ViewHelper.setRowFromProxy for it, and its
        // return value becomes the next i.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i=ViewHelper.setRowFromProxy((RealmObjectProxy) value.get(i), osList, i, i, 1)) {
                proxyState.checkValidObject(value.get(i));
            }
        } else {
            // A size mismatch or a null value clears the stored list first. With null the list
            // stays empty and the method returns.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            // Same loop shape as above, but ViewHelper.addRowFromProxy is called, and its return
            // value again drives the index.
            for (int i = 0; i < objects; i=ViewHelper.addRowFromProxy((RealmObjectProxy) value.get(i), osList, i, 1)) {
                proxyState.checkValidObject(value.get(i));
            }
        }
    }

    /**
     * The last flag of addPersistedProperty marks a column as required. Integer and boolean
     * columns are required, while room_name, cam_id and node_id accept null. That is why only
     * those setters and JSON branches allow null.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 13 passed here matches the thirteen properties added below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupInfo", 13, 0);
        builder.addPersistedProperty("group_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("index", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("room_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cam_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("temp_node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("humi_node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lux_node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("reserved", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("num_nodes", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("node_id", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("room_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("device_on", RealmFieldType.BOOLEAN, false, false, true);
        // devices is the only link column and points to DeviceInfo, so this schema needs
        // DeviceInfo in the same schema.
        builder.addPersistedLinkProperty("devices", RealmFieldType.LIST, "DeviceInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupInfoColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name as ClassNameHelper.INTERNAL_CLASS_NAME. It must stay equal to the name
     * used with getObjectSchemaInfo and the schema builder.
     */
    public static String getSimpleClassName() {
        return "GroupInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupInfo";

    }

    /**
     * Creates a managed object first and then applies each key that json holds. Absent keys keep
     * the values from creation. An explicit null on a required field throws
     * IllegalArgumentException, while null on room_name, cam_id, node_id or devices stores null or
     * clears the list. update is handed only to the nested DeviceInfo calls.
     */
    @SuppressWarnings("cast")
    public static GroupInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // When the key is present, excluding devices at creation stops realmSet$devices from
        // writing a default list, because the devices branch below fills it instead.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("devices")) {
            excludeFields.add("devices");
        }
        GroupInfo obj = realm.createObjectInternal(GroupInfo.class, true, excludeFields);

        if (json.has("group_id")) {
            // has checks presence, and isNull is true only for a JSON null, which required fields
            // reject.
            if (json.isNull("group_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'group_id' to null.");
            } else {
                // json.getInt converts the value, so "group_id": 7 stores 7. A value it cannot
                // read as an int makes it throw JSONException.
                obj.realmSet$group_id((int) json.getInt("group_id"));
            }
        }
        if (json.has("index")) {
            if (json.isNull("index")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
            } else {
                obj.realmSet$index((int) json.getInt("index"));
            }
        }
        if (json.has("room_name")) {
            if (json.isNull("room_name")) {
                obj.realmSet$room_name(null);
            } else {
                obj.realmSet$room_name((String) json.getString("room_name"));
            }
        }
        if (json.has("cam_id")) {
            if (json.isNull("cam_id")) {
                obj.realmSet$cam_id(null);
            } else {
                obj.realmSet$cam_id((String) json.getString("cam_id"));
            }
        }
        if (json.has("temp_node_id")) {
            if (json.isNull("temp_node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'temp_node_id' to null.");
            } else {
                obj.realmSet$temp_node_id((int) json.getInt("temp_node_id"));
            }
        }
        if (json.has("humi_node_id")) {
            if (json.isNull("humi_node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'humi_node_id' to null.");
            } else {
                obj.realmSet$humi_node_id((int) json.getInt("humi_node_id"));
            }
        }
        if (json.has("lux_node_id")) {
            if (json.isNull("lux_node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lux_node_id' to null.");
            } else {
                obj.realmSet$lux_node_id((int) json.getInt("lux_node_id"));
            }
        }
        if (json.has("reserved")) {
            if (json.isNull("reserved")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reserved' to null.");
            } else {
                obj.realmSet$reserved((int) json.getInt("reserved"));
            }
        }
        if (json.has("num_nodes")) {
            if (json.isNull("num_nodes")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'num_nodes' to null.");
            } else {
                obj.realmSet$num_nodes((int) json.getInt("num_nodes"));
            }
        }
        if (json.has("node_id")) {
            if (json.isNull("node_id")) {
                obj.realmSet$node_id(null);
            } else {
                // node_id arrives as a JSON string that JsonUtils.stringToBytes turns into the
                // stored bytes.
                obj.realmSet$node_id(JsonUtils.stringToBytes(json.getString("node_id")));
            }
        }
        if (json.has("room_count")) {
            if (json.isNull("room_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room_count' to null.");
            } else {
                obj.realmSet$room_count((int) json.getInt("room_count"));
            }
        }
        if (json.has("device_on")) {
            if (json.isNull("device_on")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'device_on' to null.");
            } else {
                obj.realmSet$device_on((boolean) json.getBoolean("device_on"));
            }
        }
        if (json.has("devices")) {
            if (json.isNull("devices")) {
                // Passing null to realmSet$devices removes every stored entry and leaves the list
                // empty.
                obj.realmSet$devices(null);
            } else {
                // Clearing before appending leaves exactly the array's elements, in order. For an
                // array of two objects, two DeviceInfo results are appended at positions 0 and 1.
                obj.realmGet$devices().clear();
                JSONArray array = json.getJSONArray("devices");
                for (int i = 0; i < array.length(); i++) {
                    DeviceInfo item = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$devices().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged GroupInfo and keeps it unmanaged until endObject has
     * been read. copyToRealm then writes it together with its devices. Keys not listed below are
     * skipped.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static GroupInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        GroupInfo obj = new GroupInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("group_id")) {
                // peek looks at the next token without consuming it. A null on a required field is
                // reported by throwing the exception that ViewHelper.unexpectedJsonValue returns.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader,"Trying to set non-nullable field 'group_id' to null.");
                } else {
                    // nextInt fails when the token cannot be read as an int.
                    obj.realmSet$group_id((int) reader.nextInt());
               }
            } else if (name.equals("index")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader,"Trying to set non-nullable field 'index' to null.");
                } else {
                    obj.realmSet$index((int) reader.nextInt());
               }
            } else if (name.equals("room_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$room_name((String) reader.nextString());
                } else {
                    // skipValue consumes the null token. Without it, the next nextName call would
                    // meet a value instead of a name.
                    reader.skipValue();
                    obj.realmSet$room_name(null);
                }
            } else if (name.equals("cam_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$cam_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$cam_id(null);
                }
            } else if (name.equals("temp_node_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader,"Trying to set non-nullable field 'temp_node_id' to null.");
                } else {
                    obj.realmSet$temp_node_id((int) reader.nextInt());
               }
            } else if (name.equals("humi_node_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader,"Trying to set non-nullable field 'humi_node_id' to null.");
                } else {
                    obj.realmSet$humi_node_id((int) reader.nextInt());
               }
            } else if (name.equals("lux_node_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader,"Trying to set non-nullable field 'lux_node_id' to null.");
                } else {
                    obj.realmSet$lux_node_id((int) reader.nextInt());
               }
            } else if (name.equals("reserved")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader,"Trying to set non-nullable field 'reserved' to null.");
                } else {
                    obj.realmSet$reserved((int) reader.nextInt());
               }
            } else if (name.equals("num_nodes")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader,"Trying to set non-nullable field 'num_nodes' to null.");
                } else {
                    obj.realmSet$num_nodes((int) reader.nextInt());
               }
            } else if (name.equals("node_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A non-null node_id must be a string token, which JsonUtils.stringToBytes
                    // converts.
                    obj.realmSet$node_id(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    obj.realmSet$node_id(null);
                }
            } else if (name.equals("room_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader,"Trying to set non-nullable field 'room_count' to null.");
                } else {
                    obj.realmSet$room_count((int) reader.nextInt());
               }
            } else if (name.equals("device_on")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader,"Trying to set non-nullable field 'device_on' to null.");
                } else {
                    obj.realmSet$device_on((boolean) reader.nextBoolean());
               }
            } else if (name.equals("devices")) {
                if (reader.peek() == JsonToken.NULL) {
                    // As with the strings, the null token is consumed before the field is cleared.
                    reader.skipValue();
                    obj.realmSet$devices(null);
                } else {
                    // A fresh unmanaged list is set, then each DeviceInfo parsed from the array is
                    // appended through realmGet$devices until the array ends.
                    obj.realmSet$devices(new RealmList<DeviceInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DeviceInfo item = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$devices().add(item);
                   }
                   reader.endArray();
                }
            } else {
                // skipValue drops an unknown key's whole value, including nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The returned value is the managed copy, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Three cases return before any copying. An object managed by a Realm on another thread
     * throws. One managed by a Realm with the same path is returned unchanged. One already in
     * cache returns its earlier copy. An object managed by a different file on the same thread
     * goes on to copy.
     */
    public static GroupInfo copyOrUpdate(Realm realm, GroupInfoColumnInfo columnInfo, GroupInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GroupInfo) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes the twelve scalar fields into one OsObjectBuilder row, registers the new proxy in
     * cache, and only then walks devices.
     */
    public static GroupInfo copy(Realm realm, GroupInfoColumnInfo columnInfo, GroupInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupInfo) cachedRealmObject;
        }

        // Add all non-"object reference" fields
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(GroupInfo.class), columnInfo.maxColumnIndexValue, flags);
        // Each add call pairs a column index from columnInfo with the value read from newObject;
        // null strings and arrays are passed on as they are.
        builder.addInteger(columnInfo.group_idIndex, newObject.realmGet$group_id());
        builder.addInteger(columnInfo.indexIndex, newObject.realmGet$index());
        builder.addString(columnInfo.room_nameIndex, newObject.realmGet$room_name());
        builder.addString(columnInfo.cam_idIndex, newObject.realmGet$cam_id());
        builder.addInteger(columnInfo.temp_node_idIndex, newObject.realmGet$temp_node_id());
        builder.addInteger(columnInfo.humi_node_idIndex, newObject.realmGet$humi_node_id());
        builder.addInteger(columnInfo.lux_node_idIndex, newObject.realmGet$lux_node_id());
        builder.addInteger(columnInfo.reservedIndex, newObject.realmGet$reserved());
        builder.addInteger(columnInfo.num_nodesIndex, newObject.realmGet$num_nodes());
        builder.addByteArray(columnInfo.node_idIndex, newObject.realmGet$node_id());
        builder.addInteger(columnInfo.room_countIndex, newObject.realmGet$room_count());
        builder.addBoolean(columnInfo.device_onIndex, newObject.realmGet$device_on());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_cydenex_viewmodel_models_group_GroupInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Once this entry exists, any later lookup of newObject through the shared cache during
        // the devices walk gets this copy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<DeviceInfo> devicesList = newObject.realmGet$devices();
        if (devicesList != null) {
            // The new row's list is cleared before appending, so the copy holds devicesList's
            // items in the same order. A null devicesList leaves the new row's list untouched.
            RealmList<DeviceInfo> devicesRealmList = realmObjectCopy.realmGet$devices();
            devicesRealmList.clear();
            for (int i = 0; i < devicesList.size(); i++) {
                DeviceInfo devicesItem = devicesList.get(i);
                // An item already copied with this cache is linked as it is. Otherwise the
                // DeviceInfo proxy copies it with the same cache, update flag and import flags.
                DeviceInfo cacheditem = (DeviceInfo) cache.get(devicesItem);
                if (cacheditem != null) {
                    devicesRealmList.add(cacheditem);
                } else {
                    devicesRealmList.add(com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.DeviceInfoColumnInfo) realm.getSchema().getColumnInfo(DeviceInfo.class), devicesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object with native setters and returns its row index. A proxy already managed by
     * a Realm at the same path is not rewritten; its current row index is returned. Null strings
     * and bytes are skipped, leaving the new row's own value in those cells.
     */
    public static long insert(Realm realm, GroupInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
            return ViewHelper.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(GroupInfo.class);
        long tableNativePtr = table.getNativePtr();
        GroupInfoColumnInfo columnInfo = (GroupInfoColumnInfo) realm.getSchema().getColumnInfo(GroupInfo.class);
        long rowIndex = OsObject.createRow(table);
        // The row is cached before devices are walked, so any later lookup of this object in the
        // shared cache gets rowIndex.
        cache.put(object, rowIndex);
            // The final false passed to each native setter is the default-value flag, unlike the
            // true used by the setters during construction.
            Table.nativeSetLong(tableNativePtr, columnInfo.group_idIndex, rowIndex, object.realmGet$group_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, object.realmGet$index(), false);
            String realmGet$room_name = object.realmGet$room_name();
            if (realmGet$room_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, rowIndex, realmGet$room_name, false);
            }
            String realmGet$cam_id = object.realmGet$cam_id();
            if (realmGet$cam_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cam_idIndex, rowIndex, realmGet$cam_id, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idIndex, rowIndex, object.realmGet$temp_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idIndex, rowIndex, object.realmGet$humi_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idIndex, rowIndex, object.realmGet$lux_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reservedIndex, rowIndex, object.realmGet$reserved(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesIndex, rowIndex, object.realmGet$num_nodes(), false);
            byte[] realmGet$node_id = object.realmGet$node_id();
            if (realmGet$node_id != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.node_idIndex, rowIndex, realmGet$node_id, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.room_countIndex, rowIndex, object.realmGet$room_count(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.device_onIndex, rowIndex, object.realmGet$device_on(), false);

        RealmList<DeviceInfo> devicesList = object.realmGet$devices();
        if (devicesList != null) {
            // The list is opened on the new row's devices column and only appended to.
            OsList devicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.devicesIndex);
            for (DeviceInfo devicesItem : devicesList) {
                // A device already in cache reuses its row index. Others are inserted through the
                // DeviceInfo proxy with the same cache and then linked by index.
                Long cacheItemIndexdevices = cache.get(devicesItem);
                if (cacheItemIndexdevices == null) {
                    cacheItemIndexdevices = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, devicesItem, cache);
                }
                devicesOsList.addRow(cacheItemIndexdevices);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form: one table and column lookup serves every object. Objects already in cache are
     * skipped, so a duplicate in the iterator is written once. Objects managed by a Realm at the
     * same path only record their current row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GroupInfo.class);
        long tableNativePtr = table.getNativePtr();
        GroupInfoColumnInfo columnInfo = (GroupInfoColumnInfo) realm.getSchema().getColumnInfo(GroupInfo.class);
        GroupInfo object = null;
        while (objects.hasNext()) {
            object = (GroupInfo) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
                cache.put(object, (long) ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.group_idIndex, rowIndex, object.realmGet$group_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, object.realmGet$index(), false);
            String realmGet$room_name = object.realmGet$room_name();
            if (realmGet$room_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, rowIndex, realmGet$room_name, false);
            }
            String realmGet$cam_id = object.realmGet$cam_id();
            if (realmGet$cam_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cam_idIndex, rowIndex, realmGet$cam_id, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idIndex, rowIndex, object.realmGet$temp_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idIndex, rowIndex, object.realmGet$humi_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idIndex, rowIndex, object.realmGet$lux_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reservedIndex, rowIndex, object.realmGet$reserved(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesIndex, rowIndex, object.realmGet$num_nodes(), false);
            byte[] realmGet$node_id = object.realmGet$node_id();
            if (realmGet$node_id != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.node_idIndex, rowIndex, realmGet$node_id, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.room_countIndex, rowIndex, object.realmGet$room_count(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.device_onIndex, rowIndex, object.realmGet$device_on(), false);

            RealmList<DeviceInfo> devicesList = object.realmGet$devices();
            if (devicesList != null) {
                OsList devicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.devicesIndex);
                for (DeviceInfo devicesItem : devicesList) {
                    Long cacheItemIndexdevices = cache.get(devicesItem);
                    if (cacheItemIndexdevices == null) {
                        cacheItemIndexdevices = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, devicesItem, cache);
                    }
                    devicesOsList.addRow(cacheItemIndexdevices);
                }
            }

        }
    }

    /**
     * Works like the single-object insert, but null strings and bytes are written as explicit
     * nulls, and the devices list is reconciled instead of only appended to.
     */
    public static long insertOrUpdate(Realm realm, GroupInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
            return ViewHelper.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(GroupInfo.class);
        long tableNativePtr = table.getNativePtr();
        GroupInfoColumnInfo columnInfo = (GroupInfoColumnInfo) realm.getSchema().getColumnInfo(GroupInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.group_idIndex, rowIndex, object.realmGet$group_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, object.realmGet$index(), false);
        String realmGet$room_name = object.realmGet$room_name();
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, rowIndex, realmGet$room_name, false);
        } else {
            // Unlike insert, a null room_name is written explicitly as a null cell.
            Table.nativeSetNull(tableNativePtr, columnInfo.room_nameIndex, rowIndex, false);
        }
        String realmGet$cam_id = object.realmGet$cam_id();
        if (realmGet$cam_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cam_idIndex, rowIndex, realmGet$cam_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cam_idIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idIndex, rowIndex, object.realmGet$temp_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idIndex, rowIndex, object.realmGet$humi_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idIndex, rowIndex, object.realmGet$lux_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reservedIndex, rowIndex, object.realmGet$reserved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesIndex, rowIndex, object.realmGet$num_nodes(), false);
        byte[] realmGet$node_id = object.realmGet$node_id();
        if (realmGet$node_id != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.node_idIndex, rowIndex, realmGet$node_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.node_idIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.room_countIndex, rowIndex, object.realmGet$room_count(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.device_onIndex, rowIndex, object.realmGet$device_on(), false);

        // The list belongs to the row just created. When devicesList has the same size as this
        // list, positions are overwritten in place; otherwise the list is cleared and rebuilt.
        OsList devicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.devicesIndex);
        RealmList<DeviceInfo> devicesList = object.realmGet$devices();
        if (devicesList != null && devicesList.size() == devicesOsList.size()) {
            int objects = devicesList.size();
            for (int i = 0; i < objects; ) {
                DeviceInfo devicesItem = devicesList.get(i);
                Long cacheItemIndexdevices = cache.get(devicesItem);
                if (cacheItemIndexdevices == null) {
                    cacheItemIndexdevices = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, devicesItem, cache);
                }
                // ViewHelper.setRowFromLong receives the device's row index and position i, and
                // its return value becomes the next i. Nothing else advances this loop.
                i = ViewHelper.setRowFromLong(cacheItemIndexdevices, devicesOsList, i, i, 1);
            }
        } else {
            devicesOsList.removeAll();
            if (devicesList == null) {
                // A null devicesList leaves the list cleared and still returns the row already
                // created.
                return rowIndex;
            }
            for (DeviceInfo devicesItem : devicesList) {
                Long cacheItemIndexdevices = cache.get(devicesItem);
                if (cacheItemIndexdevices == null) {
                    cacheItemIndexdevices = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, devicesItem, cache);
                }
                devicesOsList.addRow(cacheItemIndexdevices);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GroupInfo.class);
        long tableNativePtr = table.getNativePtr();
        GroupInfoColumnInfo columnInfo = (GroupInfoColumnInfo) realm.getSchema().getColumnInfo(GroupInfo.class);
        GroupInfo object = null;
        while (objects.hasNext()) {
            object = (GroupInfo) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
                cache.put(object, (long) ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.group_idIndex, rowIndex, object.realmGet$group_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, object.realmGet$index(), false);
            String realmGet$room_name = object.realmGet$room_name();
            if (realmGet$room_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.room_nameIndex, rowIndex, realmGet$room_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.room_nameIndex, rowIndex, false);
            }
            String realmGet$cam_id = object.realmGet$cam_id();
            if (realmGet$cam_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cam_idIndex, rowIndex, realmGet$cam_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cam_idIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idIndex, rowIndex, object.realmGet$temp_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idIndex, rowIndex, object.realmGet$humi_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idIndex, rowIndex, object.realmGet$lux_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reservedIndex, rowIndex, object.realmGet$reserved(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesIndex, rowIndex, object.realmGet$num_nodes(), false);
            byte[] realmGet$node_id = object.realmGet$node_id();
            if (realmGet$node_id != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.node_idIndex, rowIndex, realmGet$node_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.node_idIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.room_countIndex, rowIndex, object.realmGet$room_count(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.device_onIndex, rowIndex, object.realmGet$device_on(), false);

            OsList devicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.devicesIndex);
            RealmList<DeviceInfo> devicesList = object.realmGet$devices();
            if (devicesList != null && devicesList.size() == devicesOsList.size()) {
                int devicesSize = devicesList.size();
                for (int i = 0; i < devicesSize; ) {
                    DeviceInfo devicesItem = devicesList.get(i);
                    Long cacheItemIndexdevices = cache.get(devicesItem);
                    if (cacheItemIndexdevices == null) {
                        cacheItemIndexdevices = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, devicesItem, cache);
                    }
                    i = ViewHelper.setRowFromLong(cacheItemIndexdevices, devicesOsList, i, i, 1);
                }
            } else {
                devicesOsList.removeAll();
                if (devicesList == null) {
                    // continue moves on to the next object once this row's list has been cleared.
                    continue;
                }
                for (DeviceInfo devicesItem : devicesList) {
                    Long cacheItemIndexdevices = cache.get(devicesItem);
                    if (cacheItemIndexdevices == null) {
                        cacheItemIndexdevices = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, devicesItem, cache);
                    }
                    devicesOsList.addRow(cacheItemIndexdevices);
                }
            }

        }
    }

    /**
     * Returns null for null input or past maxDepth. Otherwise it builds or reuses a plain
     * GroupInfo keyed by realmObject in cache, recording the shallowest depth at which each source
     * was seen.
     */
    public static GroupInfo createDetachedCopy(GroupInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupInfo unmanagedObject;
        if (cachedObject == null) {
            // Create a new unmanaged object.
            unmanagedObject = new GroupInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object first reached at depth 2 and met again at depth 3 is returned
                // as it is. If it is met again at depth 1, it is refilled below and minDepth drops
                // to 1, so its devices can be copied one level deeper.
                return (GroupInfo)cachedObject.object;
            }
            unmanagedObject = (GroupInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$group_id(realmObject.realmGet$group_id());
        unmanagedObject.realmSet$index(realmObject.realmGet$index());
        unmanagedObject.realmSet$room_name(realmObject.realmGet$room_name());
        unmanagedObject.realmSet$cam_id(realmObject.realmGet$cam_id());
        unmanagedObject.realmSet$temp_node_id(realmObject.realmGet$temp_node_id());
        unmanagedObject.realmSet$humi_node_id(realmObject.realmGet$humi_node_id());
        unmanagedObject.realmSet$lux_node_id(realmObject.realmGet$lux_node_id());
        unmanagedObject.realmSet$reserved(realmObject.realmGet$reserved());
        unmanagedObject.realmSet$num_nodes(realmObject.realmGet$num_nodes());
        unmanagedObject.realmSet$node_id(realmObject.realmGet$node_id());
        unmanagedObject.realmSet$room_count(realmObject.realmGet$room_count());
        unmanagedObject.realmSet$device_on(realmObject.realmGet$device_on());

        // Deep copy of devices
        if (currentDepth == maxDepth) {
            // At maxDepth the link list is set to null rather than an empty list. With maxDepth 0,
            // a top-level call returns the scalars and null devices.
            unmanagedObject.realmSet$devices(null);
        } else {
            RealmList<DeviceInfo> managedlistdevices = realmObject.realmGet$devices();
            RealmList<DeviceInfo> unmanagedlistdevices = new RealmList<DeviceInfo>();
            unmanagedObject.realmSet$devices(unmanagedlistdevices);
            // Each element is detached one level deeper, passing the same cache and maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedlistdevices.size();
            for (int i = 0; i < size; i++) {
                DeviceInfo item = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createDetachedCopy(managedlistdevices.get(i), nextDepth, maxDepth, cache);
                unmanagedlistdevices.add(item);
            }
        }

        return unmanagedObject;
    }

    public static com_cydenex_viewmodel_models_group_GroupInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is set only for the span of the constructor call and cleared right after.
        // acceptDefaultValue false and an empty exclusion list mean setters called during
        // construction write nothing.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupInfo.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_group_GroupInfoRealmProxy obj = new com_cydenex_viewmodel_models_group_GroupInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so only this exact proxy type can be equal.
        if (o == null || com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.class != o.getClass()) return false;

        com_cydenex_viewmodel_models_group_GroupInfoRealmProxy aGroupInfo = (com_cydenex_viewmodel_models_group_GroupInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupInfo.proxyState.getRealm$realm().getPath();
        // The path comparison is null-safe: two null paths count as equal. The table name check
        // below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.getRealmTableName(proxyState);
        String otherTableName = ViewHelper.getRealmTableName(aGroupInfo.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Field values are never compared, so two rows holding identical data are not equal.
        return proxyState.getRow$realm().getIndex() == aGroupInfo.proxyState.getRow$realm().getIndex();
    }

    @Override
    public int hashCode() {
        // Combines the same three parts as equals using 17 and 31, so equal proxies produce equal
        // hashes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getRealmTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded by xoring its halves. Index 5 gives 5. Index 4294967297
        // (2^32 + 1) gives 0, because the high 1 cancels the low 1 and the cast drops bit 32.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object is reported without touching its row, because every getter below calls
        // checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = ViewHelper.newBuilderWithPair("GroupInfo = proxy[", "{group_id:");
        stringBuilder.append(realmGet$group_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_name:");
        stringBuilder.append(realmGet$room_name() != null ? realmGet$room_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cam_id:");
        stringBuilder.append(realmGet$cam_id() != null ? realmGet$cam_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temp_node_id:");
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
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{node_id:");
        // StringBuilder.append(Object) on a byte array prints the array's type-and-hash text, not
        // its contents.
        stringBuilder.append(realmGet$node_id() != null ? realmGet$node_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_count:");
        stringBuilder.append(realmGet$room_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{device_on:");
        stringBuilder.append(realmGet$device_on());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devices:");
        // Only the list size is printed, for example RealmList<DeviceInfo>[3], so no DeviceInfo is
        // read.
        stringBuilder.append("RealmList<DeviceInfo>[").append(realmGet$devices().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the state so the static methods here, such as copyOrUpdate and insert, can read
        // another object's Realm and row.
        return proxyState;
    }

}
