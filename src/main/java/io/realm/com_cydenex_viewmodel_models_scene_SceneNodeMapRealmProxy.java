/*
 * Maps SceneNodeMap objects onto rows of a seven-column Realm table keyed by the integer node_id.
 * Column positions are resolved once per schema into SceneNodeMapColumnInfo. Each proxy instance
 * reads and writes its row through those positions and a ProxyState that realm$injectObjectContext
 * fills from a thread-local object context. Static entry points bring data in from a JSONObject, a
 * JsonReader stream, an unmanaged SceneNodeMap via copyOrUpdate, or native row inserts, and
 * createDetachedCopy takes data back out into plain objects. Each path in this class that builds a
 * proxy for an existing row sets the thread-local context just before calling the constructor and
 * clears it afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.scene.SceneNodeMap;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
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
 * Managed subclass of SceneNodeMap. Every accessor goes to the bound row instead of a Java field,
 * so reads see the stored data and writes change it.
 */
public class com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy extends SceneNodeMap
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface {

    /**
     * Holds the position of each persisted column as looked up in the live schema, so the
     * accessors and static writers address columns by number instead of by name.
     */
    public static final class SceneNodeMapColumnInfo extends ColumnInfo {
        /**
         * Taken from the schema's highest column index and passed to OsObjectBuilder in copy and
         * update as the size of the column range it fills.
         */
        public long maxColumnIndexValue;
        public long node_idIndex;
        public long node_nameIndex;
        public long support_notification_typeIndex;
        public long support_routing_sensor_binaryIndex;
        public long genericIndex;
        public long specificIndex;
        public long support_other_typeIndex;

        /**
         * Resolves each of the seven positions by property name from the "SceneNodeMap" object
         * schema. The 7 given to super must match the number of properties declared in
         * createExpectedObjectSchemaInfo.
         */
        public SceneNodeMapColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SceneNodeMap");
            this.node_idIndex = this.addColumnDetails("node_id", "node_id", objectSchemaInfo);
            this.node_nameIndex = this.addColumnDetails("node_name", "node_name", objectSchemaInfo);
            this.support_notification_typeIndex = this.addColumnDetails("support_notification_type", "support_notification_type", objectSchemaInfo);
            this.support_routing_sensor_binaryIndex = this.addColumnDetails("support_routing_sensor_binary", "support_routing_sensor_binary", objectSchemaInfo);
            this.genericIndex = this.addColumnDetails("generic", "generic", objectSchemaInfo);
            this.specificIndex = this.addColumnDetails("specific", "specific", objectSchemaInfo);
            this.support_other_typeIndex = this.addColumnDetails("support_other_type", "support_other_type", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean): the superclass constructor handles the shared state, and
         * copy(src, this) then transfers the seven indices and maxColumnIndexValue.
         */
        public SceneNodeMapColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SceneNodeMapColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            SceneNodeMapColumnInfo src = (SceneNodeMapColumnInfo)rawSrc;
            SceneNodeMapColumnInfo dst = (SceneNodeMapColumnInfo)rawDst;
            dst.node_idIndex = src.node_idIndex;
            dst.node_nameIndex = src.node_nameIndex;
            dst.support_notification_typeIndex = src.support_notification_typeIndex;
            dst.support_routing_sensor_binaryIndex = src.support_routing_sensor_binaryIndex;
            dst.genericIndex = src.genericIndex;
            dst.specificIndex = src.specificIndex;
            dst.support_other_typeIndex = src.support_other_typeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Table name used when looking up the schema; it is the same literal used in
     * createExpectedObjectSchemaInfo and getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SceneNodeMap";
    }
    /**
     * Built once when the class is initialised and shared by all instances; it describes the
     * column layout this proxy expects.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned in realm$injectObjectContext from the object context; all accessors index the row
     * through it.
     */
    public com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row; it stays null until realm$injectObjectContext has
     * run.
     */
    public ProxyState<SceneNodeMap> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * when this runs, or a NullPointerException follows. Once construction is marked finished, the
     * setters leave their construction branch and take the validity-checked live-write branch.
     */
    public com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if(this.proxyState == null) {
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
            this.columnInfo = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo)context.getColumnInfo();
            this.proxyState = new ProxyState(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }

    }

    @Override
    public int realmGet$node_id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.node_idIndex);
    }

    @Override
    public void realmSet$node_id(int value) {
        // The primary key is only written while the object is being constructed.
        if(!this.proxyState.isUnderConstruction()) {
            // The Realm is validated before the key error is raised, so an invalid Realm reports
            // that condition instead.
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field \'node_id\' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$node_name() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.node_nameIndex);
    }

    @Override
    public void realmSet$node_name(String value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if(value == null) {
                row.getTable().setNull(this.columnInfo.node_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.node_nameIndex, row.getIndex(), value, true);
            }

        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if(value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.node_nameIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.node_nameIndex, value);
            }

        }
    }

    @Override
    public int realmGet$support_notification_type() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.support_notification_typeIndex);
    }

    @Override
    public void realmSet$support_notification_type(int value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.support_notification_typeIndex, row.getIndex(), (long)value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.support_notification_typeIndex, (long)value);
        }

    }

    @Override
    public int realmGet$support_routing_sensor_binary() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.support_routing_sensor_binaryIndex);
    }

    @Override
    public void realmSet$support_routing_sensor_binary(int value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.support_routing_sensor_binaryIndex, row.getIndex(), (long)value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.support_routing_sensor_binaryIndex, (long)value);
        }

    }

    @Override
    public int realmGet$generic() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.genericIndex);
    }

    @Override
    public void realmSet$generic(int value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.genericIndex, row.getIndex(), (long)value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.genericIndex, (long)value);
        }

    }

    @Override
    public int realmGet$specific() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.specificIndex);
    }

    @Override
    public void realmSet$specific(int value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.specificIndex, row.getIndex(), (long)value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.specificIndex, (long)value);
        }

    }

    @Override
    public int realmGet$support_other_type() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.support_other_typeIndex);
    }

    @Override
    public void realmSet$support_other_type(int value) {
        if(this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.support_other_typeIndex, row.getIndex(), (long)value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.support_other_typeIndex, (long)value);
        }

    }

    /**
     * Returns the single schema description built in the static initializer, not a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * With update true, an existing row whose node_id matches the JSON is bound and then changed.
     * Otherwise a new object is created with the JSON key. Field keys are then applied one by one,
     * and keys absent from the JSON are left as they are.
     */
    public static SceneNodeMap createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The list is empty, so createObjectInternal receives no fields to skip.
        List<String> excludeFields = Collections.emptyList();
        com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy obj1 = null;
        if(update) {
            Table table = realm.getTable(SceneNodeMap.class);
            long pkColumnIndex = ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo)realm.getSchema().getColumnInfo(SceneNodeMap.class)).node_idIndex;
            long rowIndex = -1L;
            // org.json's isNull is also true when the key is missing. In that case the lookup is
            // skipped and rowIndex stays -1.
            if(!json.isNull("node_id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("node_id"));
            }

            // findFirstLong gives -1 when no row holds this key. obj1 then stays null, and the
            // creation branch below runs as if update were false.
            if(rowIndex != -1L) {
                BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();

                try {
                    // The context exists only for the constructor call. The finally clears it even
                    // if construction throws, so a later construction on this thread does not bind
                    // to this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SceneNodeMap.class), false, Collections.emptyList());
                    obj1 = new com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Creation path. A missing node_id key throws. An explicit JSON null passes null to
        // createObjectInternal. Any other value is read with getInt and becomes the new row's key.
        if(obj1 == null) {
            if(json.has("node_id")) {
                if(json.isNull("node_id")) {
                    obj1 = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy)realm.createObjectInternal(SceneNodeMap.class, (Object)null, true, excludeFields);
                } else {
                    obj1 = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy)realm.createObjectInternal(SceneNodeMap.class, Integer.valueOf(json.getInt("node_id")), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn\'t have the primary key field \'node_id\'.");
            }
        }

        // A JSON null clears node_name. In update mode, an absent key keeps the stored name.
        if(json.has("node_name")) {
            if(json.isNull("node_name")) {
                ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)obj1).realmSet$node_name((String)null);
            } else {
                ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)obj1).realmSet$node_name(json.getString("node_name"));
            }
        }

        // The integer fields reject an explicit JSON null with IllegalArgumentException. By then
        // the object has already been created or bound, and fields handled earlier stay written.
        if(json.has("support_notification_type")) {
            if(json.isNull("support_notification_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'support_notification_type\' to null.");
            }

            ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)obj1).realmSet$support_notification_type(json.getInt("support_notification_type"));
        }

        if(json.has("support_routing_sensor_binary")) {
            if(json.isNull("support_routing_sensor_binary")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'support_routing_sensor_binary\' to null.");
            }

            ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)obj1).realmSet$support_routing_sensor_binary(json.getInt("support_routing_sensor_binary"));
        }

        if(json.has("generic")) {
            if(json.isNull("generic")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'generic\' to null.");
            }

            ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)obj1).realmSet$generic(json.getInt("generic"));
        }

        if(json.has("specific")) {
            if(json.isNull("specific")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'specific\' to null.");
            }

            ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)obj1).realmSet$specific(json.getInt("specific"));
        }

        if(json.has("support_other_type")) {
            if(json.isNull("support_other_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'support_other_type\' to null.");
            }

            ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)obj1).realmSet$support_other_type(json.getInt("support_other_type"));
        }

        // The result is bound either to the row found by the key or to a freshly created one.
        return (SceneNodeMap)obj1;
    }

    @TargetApi(11)
    public static SceneNodeMap createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        SceneNodeMap obj = new SceneNodeMap();
        boolean foundPrimaryKey = false;
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();

        // Keys may come in any order. Any other key is passed over whole by skipValue, so the
        // reader stays lined up on the next name.
        while(reader.hasNext()) {
            String name = reader.nextName();
            if(name.equals("node_id")) {
                // peek detects a null without consuming it. The error thrown for non-nullable
                // fields is built by ViewHelper.unexpectedJsonValue with the reader and a message.
                if(reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field \'node_id\' to null.");
                }

                obj.realmSet$node_id(reader.nextInt());
                // Records that the key was seen, for the check after endObject.
                foundPrimaryKey = true;
            } else if(name.equals("node_name")) {
                if(reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed here. Otherwise the next nextName call would
                    // meet a value where a name is expected.
                    reader.skipValue();
                    obj.realmSet$node_name((String)null);
                } else {
                    obj.realmSet$node_name(reader.nextString());
                }
            } else if(name.equals("support_notification_type")) {
                if(reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field \'support_notification_type\' to null.");
                }

                obj.realmSet$support_notification_type(reader.nextInt());
            } else if(name.equals("support_routing_sensor_binary")) {
                if(reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field \'support_routing_sensor_binary\' to null.");
                }

                obj.realmSet$support_routing_sensor_binary(reader.nextInt());
            } else if(name.equals("generic")) {
                if(reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field \'generic\' to null.");
                }

                obj.realmSet$generic(reader.nextInt());
            } else if(name.equals("specific")) {
                if(reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field \'specific\' to null.");
                }

                obj.realmSet$specific(reader.nextInt());
            } else if(name.equals("support_other_type")) {
                if(reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field \'support_other_type\' to null.");
                }

                obj.realmSet$support_other_type(reader.nextInt());
            } else {
                // Every value whose key is not listed above takes this branch.
                reader.skipValue();
            }
        }

        reader.endObject();
        // The key is checked only after the whole object is read, since it may come last. An
        // object without it is rejected before anything is written to the Realm.
        if(!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn\'t have the primary key field \'node_id\'.");
        } else {
            return (SceneNodeMap)realm.copyToRealm(obj);
        }
    }

    /**
     * Returns the input as it is when it is already managed by a Realm with the same path on the
     * same thread. A managed object from another thread is rejected. Otherwise the object is
     * either written over an existing row with the same key or copied into a new row.
     */
    public static SceneNodeMap copyOrUpdate(Realm realm, SceneNodeMapColumnInfo columnInfo, SceneNodeMap object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if(object instanceof RealmObjectProxy) {
            RealmObjectProxy existingRealm = (RealmObjectProxy)object;
            if(existingRealm.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm row = existingRealm.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so an object from another thread
                // fails even when its Realm file is the same.
                if(row.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                // A managed object from a Realm at a different path falls through and is copied
                // like an unmanaged one.
                if(row.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already produced in this operation, so an
        // object reached twice maps to one row.
        Object realmObject = (RealmObjectProxy)cache.get(object);
        if(realmObject != null) {
            return (SceneNodeMap)realmObject;
        } else {
            com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy realmObject1 = null;
            // Only update in place when an object with the same primary key already exists.
            boolean canUpdate = update;
            if(update) {
                Table table = realm.getTable(SceneNodeMap.class);
                // pkColumnIndex here holds the row index returned by findFirstLong, or -1 when no
                // row has this node_id.
                long pkColumnIndex = table.findFirstLong(columnInfo.node_idIndex, (long)((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$node_id());
                if(pkColumnIndex != -1L) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(pkColumnIndex), columnInfo, false, Collections.emptyList());
                        realmObject1 = new com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy();
                        // The bound proxy is cached before update runs, so later references to the
                        // same source object resolve to this row.
                        cache.put(object, (RealmObjectProxy)realmObject1);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            // For example, with update true and node_id 12 already stored, update overwrites that
            // row. With update true and 12 absent, canUpdate is false, so copy creates a new row.
            // With update false, copy is called directly.
            return canUpdate?update(realm, columnInfo, realmObject1, object, cache, flags):copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds a new row from every field of newObject, unless the cache already has a proxy for it.
     */
    public static SceneNodeMap copy(Realm realm, SceneNodeMapColumnInfo columnInfo, SceneNodeMap newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object realmObject = (RealmObjectProxy)cache.get(newObject);
        if(realmObject != null) {
            return (SceneNodeMap)realmObject;
        } else {
            Table table = realm.getTable(SceneNodeMap.class);
            // The builder is sized by maxColumnIndexValue. All seven columns are added, node_name
            // possibly as null, and the row is created in a single createNewObject call.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addInteger(columnInfo.node_idIndex, Integer.valueOf(newObject.realmGet$node_id()));
            builder.addString(columnInfo.node_nameIndex, newObject.realmGet$node_name());
            builder.addInteger(columnInfo.support_notification_typeIndex, Integer.valueOf(newObject.realmGet$support_notification_type()));
            builder.addInteger(columnInfo.support_routing_sensor_binaryIndex, Integer.valueOf(newObject.realmGet$support_routing_sensor_binary()));
            builder.addInteger(columnInfo.genericIndex, Integer.valueOf(newObject.realmGet$generic()));
            builder.addInteger(columnInfo.specificIndex, Integer.valueOf(newObject.realmGet$specific()));
            builder.addInteger(columnInfo.support_other_typeIndex, Integer.valueOf(newObject.realmGet$support_other_type()));
            // The row returned by createNewObject is wrapped in a proxy through the thread-local
            // context in newProxyInstance.
            com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            // Caching the new proxy makes any later reference to newObject in the same operation
            // reuse this row.
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object straight to the table with native calls and returns its row index. Unlike
     * insertOrUpdate, it refuses a key that is already stored.
     */
    public static long insert(Realm realm, SceneNodeMap object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at this path is not written again; its existing row
        // index is returned.
        if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return ViewHelper.getProxyRowIndex((RealmObjectProxy)object);
        } else {
            Table table = realm.getTable(SceneNodeMap.class);
            long tableNativePtr = table.getNativePtr();
            com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo columnInfo = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo)realm.getSchema().getColumnInfo(SceneNodeMap.class);
            long pkColumnIndex = columnInfo.node_idIndex;
            long rowIndex = -1L;
            Integer primaryKeyValue = Integer.valueOf(((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$node_id());
            if(primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$node_id());
            }

            // If a row already holds this node_id, throwDuplicatePrimaryKeyException raises an
            // error for the key. Inserting two objects with node_id 7 creates the first row and
            // throws on the second.
            if(rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$node_id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }

            // The row index is cached before the field writes.
            cache.put(object, Long.valueOf(rowIndex));
            String realmGet$node_name = ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$node_name();
            // A null node_name is not written, so the new row keeps the value its column was
            // created with.
            if(realmGet$node_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.node_nameIndex, rowIndex, realmGet$node_name, false);
            }

            // Each int field is widened to long and written to the row just created.
            Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeIndex, rowIndex, (long)((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$support_notification_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_routing_sensor_binaryIndex, rowIndex, (long)((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$support_routing_sensor_binary(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.genericIndex, rowIndex, (long)((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$generic(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.specificIndex, rowIndex, (long)((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$specific(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeIndex, rowIndex, (long)((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$support_other_type(), false);
            return rowIndex;
        }
    }

    /**
     * Batch form of insert. It resolves the table, schema and key column once and then applies the
     * same rules to each object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SceneNodeMap.class);
        long tableNativePtr = table.getNativePtr();
        com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo columnInfo = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo)realm.getSchema().getColumnInfo(SceneNodeMap.class);
        long pkColumnIndex = columnInfo.node_idIndex;

        while(objects.hasNext()) {
            com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface object = (SceneNodeMap)objects.next();
            // Objects already present in the cache are skipped.
            if(!cache.containsKey(object)) {
                // An object already managed in this Realm is recorded with its current row index
                // and not rewritten.
                if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    ((Map)cache).put(object, Long.valueOf(((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    long rowIndex = -1L;
                    Integer primaryKeyValue = Integer.valueOf(object.realmGet$node_id());
                    if(primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$node_id());
                    }

                    if(rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$node_id());
                    } else {
                        // A duplicate key stops the batch by throwing. Objects handled before it
                        // already have their rows written.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }

                    ((Map)cache).put(object, Long.valueOf(rowIndex));
                    String realmGet$node_name = object.realmGet$node_name();
                    if(realmGet$node_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.node_nameIndex, rowIndex, realmGet$node_name, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeIndex, rowIndex, (long)object.realmGet$support_notification_type(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.support_routing_sensor_binaryIndex, rowIndex, (long)object.realmGet$support_routing_sensor_binary(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.genericIndex, rowIndex, (long)object.realmGet$generic(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.specificIndex, rowIndex, (long)object.realmGet$specific(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeIndex, rowIndex, (long)object.realmGet$support_other_type(), false);
                }
            }
        }

    }

    /**
     * Like insert, except that a stored row with the same node_id is reused and overwritten
     * instead of causing an error.
     */
    public static long insertOrUpdate(Realm realm, SceneNodeMap object, Map<RealmModel, Long> cache) {
        if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return ViewHelper.getProxyRowIndex((RealmObjectProxy)object);
        } else {
            Table table = realm.getTable(SceneNodeMap.class);
            long tableNativePtr = table.getNativePtr();
            com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo columnInfo = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo)realm.getSchema().getColumnInfo(SceneNodeMap.class);
            long pkColumnIndex = columnInfo.node_idIndex;
            long rowIndex = -1L;
            Integer primaryKeyValue = Integer.valueOf(((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$node_id());
            if(primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$node_id());
            }

            // A row is created only when the key is absent. With node_id 7 already stored, row 7's
            // index is reused and all its columns are rewritten below.
            if(rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$node_id());
            }

            cache.put(object, Long.valueOf(rowIndex));
            String realmGet$node_name = ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$node_name();
            // A null node_name is written explicitly, so a name left in a reused row is cleared.
            if(realmGet$node_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.node_nameIndex, rowIndex, realmGet$node_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.node_nameIndex, rowIndex, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeIndex, rowIndex, (long)((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$support_notification_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_routing_sensor_binaryIndex, rowIndex, (long)((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$support_routing_sensor_binary(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.genericIndex, rowIndex, (long)((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$generic(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.specificIndex, rowIndex, (long)((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$specific(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeIndex, rowIndex, (long)((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)object).realmGet$support_other_type(), false);
            return rowIndex;
        }
    }

    /**
     * Batch form of insertOrUpdate: shared lookups are done once, cached objects are skipped, and
     * existing rows are overwritten field by field.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SceneNodeMap.class);
        long tableNativePtr = table.getNativePtr();
        com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo columnInfo = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo)realm.getSchema().getColumnInfo(SceneNodeMap.class);
        long pkColumnIndex = columnInfo.node_idIndex;

        while(objects.hasNext()) {
            com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface object = (SceneNodeMap)objects.next();
            if(!cache.containsKey(object)) {
                if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    ((Map)cache).put(object, Long.valueOf(((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    long rowIndex = -1L;
                    Integer primaryKeyValue = Integer.valueOf(object.realmGet$node_id());
                    if(primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$node_id());
                    }

                    // When the key exists, the found row is reused and nothing is created.
                    if(rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$node_id());
                    }

                    ((Map)cache).put(object, Long.valueOf(rowIndex));
                    String realmGet$node_name = object.realmGet$node_name();
                    if(realmGet$node_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.node_nameIndex, rowIndex, realmGet$node_name, false);
                    } else {
                        // An explicit null clears any name left in a reused row.
                        Table.nativeSetNull(tableNativePtr, columnInfo.node_nameIndex, rowIndex, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeIndex, rowIndex, (long)object.realmGet$support_notification_type(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.support_routing_sensor_binaryIndex, rowIndex, (long)object.realmGet$support_routing_sensor_binary(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.genericIndex, rowIndex, (long)object.realmGet$generic(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.specificIndex, rowIndex, (long)object.realmGet$specific(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeIndex, rowIndex, (long)object.realmGet$support_other_type(), false);
                }
            }
        }

    }

    /**
     * Copies a managed object into a plain SceneNodeMap. The cache ensures each source object
     * yields one unmanaged copy across a traversal.
     */
    public static SceneNodeMap createDetachedCopy(SceneNodeMap realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null when realmObject is null or currentDepth exceeds maxDepth. With maxDepth 2,
        // calls at depths 0, 1 and 2 copy, and depth 3 returns null.
        if(currentDepth <= maxDepth && realmObject != null) {
            CacheData cachedObject = (CacheData)cache.get(realmObject);
            SceneNodeMap unmanagedObject;
            if(cachedObject == null) {
                unmanagedObject = new SceneNodeMap();
                cache.put(realmObject, new CacheData(currentDepth, unmanagedObject));
            } else {
                // If the object was first copied at depth 1 and is reached again at depth 3, the
                // cached copy is returned as it is. If it was first copied at depth 2 and is
                // reached at depth 1, the fields are copied again and minDepth drops to 1.
                if(currentDepth >= cachedObject.minDepth) {
                    return (SceneNodeMap)cachedObject.object;
                }

                unmanagedObject = (SceneNodeMap)cachedObject.object;
                // Lowering minDepth makes later visits compare against the shallowest depth seen
                // so far.
                cachedObject.minDepth = currentDepth;
            }

            ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)unmanagedObject).realmSet$node_id(realmObject.realmGet$node_id());
            ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)unmanagedObject).realmSet$node_name(realmObject.realmGet$node_name());
            ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)unmanagedObject).realmSet$support_notification_type(realmObject.realmGet$support_notification_type());
            ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)unmanagedObject).realmSet$support_routing_sensor_binary(realmObject.realmGet$support_routing_sensor_binary());
            ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)unmanagedObject).realmSet$generic(realmObject.realmGet$generic());
            ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)unmanagedObject).realmSet$specific(realmObject.realmGet$specific());
            ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface)unmanagedObject).realmSet$support_other_type(realmObject.realmGet$support_other_type());
            // The copy has no ProxyState, so changing it does not touch the Realm.
            return (SceneNodeMap)unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Sets the thread-local context to this row, constructs the proxy, which picks the context up
     * in realm$injectObjectContext, then clears the context so the next construction does not
     * inherit this row.
     */
    public static com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SceneNodeMap.class), false, Collections.emptyList());
        com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy obj = new com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of the stored object from newObject, including the unchanged primary
     * key. A null node_name on newObject clears the stored name.
     */
    public static SceneNodeMap update(Realm realm, SceneNodeMapColumnInfo columnInfo, SceneNodeMap realmObject, SceneNodeMap newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(SceneNodeMap.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.node_idIndex, Integer.valueOf(newObject.realmGet$node_id()));
        builder.addString(columnInfo.node_nameIndex, newObject.realmGet$node_name());
        builder.addInteger(columnInfo.support_notification_typeIndex, Integer.valueOf(newObject.realmGet$support_notification_type()));
        builder.addInteger(columnInfo.support_routing_sensor_binaryIndex, Integer.valueOf(newObject.realmGet$support_routing_sensor_binary()));
        builder.addInteger(columnInfo.genericIndex, Integer.valueOf(newObject.realmGet$generic()));
        builder.addInteger(columnInfo.specificIndex, Integer.valueOf(newObject.realmGet$specific()));
        builder.addInteger(columnInfo.support_other_typeIndex, Integer.valueOf(newObject.realmGet$support_other_type()));
        // Writes the builder's values into the existing object rather than creating a row. The
        // realmObject passed in is returned, already bound to that row.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Declares seven persisted properties and no computed ones. The boolean arguments are, in
     * order, primary key, indexed and required.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SceneNodeMap", 7, 0);
        // node_id is the primary key, indexed and required.
        builder.addPersistedProperty("node_id", RealmFieldType.INTEGER, true, true, true);
        // node_name is the single optional column; every other property is required.
        builder.addPersistedProperty("node_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("support_notification_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("support_routing_sensor_binary", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("generic", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("specific", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("support_other_type", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Resolves column positions against the given schema; see the SceneNodeMapColumnInfo
     * constructor.
     */
    public static SceneNodeMapColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SceneNodeMapColumnInfo(schemaInfo);
    }

    /**
     * Same literal as INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "SceneNodeMap";
    }

    @Override
    public String toString() {
        // A deleted object or one from a closed Realm yields the fixed text without touching its
        // row.
        if(!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            // Each field is rendered as a brace-wrapped name:value pair, with commas between the
            // pairs, inside the "SceneNodeMap = proxy[" prefix.
            StringBuilder stringBuilder = ViewHelper.newBuilderWithPair("SceneNodeMap = proxy[", "{node_id:");
            stringBuilder.append(this.realmGet$node_id());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{node_name:");
            // A null node_name is rendered as the text null.
            ViewHelper.appendFourStrings(stringBuilder, this.realmGet$node_name() != null?this.realmGet$node_name():"null", "}", ",", "{support_notification_type:");
            stringBuilder.append(this.realmGet$support_notification_type());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{support_routing_sensor_binary:");
            stringBuilder.append(this.realmGet$support_routing_sensor_binary());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{generic:");
            stringBuilder.append(this.realmGet$generic());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{specific:");
            stringBuilder.append(this.realmGet$specific());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{support_other_type:");
            stringBuilder.append(this.realmGet$support_other_type());
            // Closes the last pair and the bracket opened in the prefix.
            return ViewHelper.appendTwoStringsBuild(stringBuilder, "}", "]");
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getRealmTableName(this.proxyState);
        long rowIndex = this.proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + (realmName != null?realmName.hashCode():0);
        result = 31 * result + (tableName != null?tableName.hashCode():0);
        // The long row index is folded by XOR of its halves. Row 5 contributes 5, while row
        // 4294967297 (2^32 + 1) folds to 4294967296, whose int cast is 0.
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.class == o.getClass()) {
            com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy aSceneNodeMap = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy)o;
            String path = this.proxyState.getRealm$realm().getPath();
            String otherPath = aSceneNodeMap.proxyState.getRealm$realm().getPath();
            // A null-tolerant comparison: two null paths count as equal, and one null path means
            // not equal.
            if(path != null?!path.equals(otherPath):otherPath != null) {
                return false;
            } else {
                String tableName = ViewHelper.getRealmTableName(this.proxyState);
                String otherTableName = ViewHelper.getRealmTableName(aSceneNodeMap.proxyState);
                if(tableName != null?!tableName.equals(otherTableName):otherTableName != null) {
                    return false;
                } else {
                    // Same file and table, so the objects are equal exactly when they point at the
                    // same row.
                    return this.proxyState.getRow$realm().getIndex() == aSceneNodeMap.proxyState.getRow$realm().getIndex();
                }
            }
        } else {
            return false;
        }
    }
}
