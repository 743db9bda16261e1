/*
 * Binds the CameraGroupInfo model to a Realm table row. Each realmGet$ and realmSet$ accessor
 * reads or writes one column through proxyState, using column indices resolved once into
 * CameraGroupInfoColumnInfo from the schema. The static methods bring outside data in by several
 * routes: a JSON object or stream, copyOrUpdate and copy through an OsObjectBuilder, and insert
 * and insertOrUpdate writing native table cells directly. Those routes share an identity cache, so
 * an object met twice maps to one row. createDetachedCopy goes the other way and builds unmanaged
 * copies up to a depth limit. Proxies are created by newProxyInstance, which fills the
 * thread-local object context that realm$injectObjectContext reads.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy extends com.cydenex.viewmodel.models.CameraGroupInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface {

    /**
     * Holds the column indices for the five persisted fields, looked up by name in the
     * "CameraGroupInfo" object schema. Every accessor and static writer reads these values, so no
     * method depends on fixed column positions.
     */
    public static final class CameraGroupInfoColumnInfo extends ColumnInfo {
        public long cameraGroupIdIndex;
        public long nameIndex;
        public long indexPositionIndex;
        public long cameraInfosIndex;
        public long GorupOpenStatusIndex;
        /**
         * The highest column index reported by the schema, handed to OsObjectBuilder in copy
         * together with the table.
         */
        public long maxColumnIndexValue;

        /**
         * Resolves each index from the live schema. The 5 passed to super matches the five
         * addColumnDetails calls, and the Java-side name and the internal name are identical for
         * every field.
         */
        public CameraGroupInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CameraGroupInfo");
            this.cameraGroupIdIndex = addColumnDetails("cameraGroupId", "cameraGroupId", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.indexPositionIndex = addColumnDetails("indexPosition", "indexPosition", objectSchemaInfo);
            this.cameraInfosIndex = addColumnDetails("cameraInfos", "cameraInfos", objectSchemaInfo);
            this.GorupOpenStatusIndex = addColumnDetails("GorupOpenStatus", "GorupOpenStatus", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * The base class takes the mutability flag, then copy(src, this) transfers all six index
         * fields. src must therefore be a CameraGroupInfoColumnInfo, or the cast in copy fails.
         */
        public CameraGroupInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new CameraGroupInfoColumnInfo(this, mutable);
        }

        /**
         * Overwrites every index in dst with the one from src. Both arguments are cast without a
         * check, so passing any other ColumnInfo subclass throws ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CameraGroupInfoColumnInfo src = (CameraGroupInfoColumnInfo) rawSrc;
            final CameraGroupInfoColumnInfo dst = (CameraGroupInfoColumnInfo) rawDst;
            dst.cameraGroupIdIndex = src.cameraGroupIdIndex;
            dst.nameIndex = src.nameIndex;
            dst.indexPositionIndex = src.indexPositionIndex;
            dst.cameraInfosIndex = src.cameraInfosIndex;
            dst.GorupOpenStatusIndex = src.GorupOpenStatusIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and then returned by getExpectedObjectSchemaInfo, so the
     * builder runs only once unless createExpectedObjectSchemaInfo is called directly.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext and null until then. Every accessor dereferences
     * proxyState, so calling one on a proxy that never received the object context throws
     * NullPointerException.
     */
    public CameraGroupInfoColumnInfo columnInfo;
    public ProxyState<com.cydenex.viewmodel.models.CameraGroupInfo> proxyState;
    /**
     * The wrapper created on the first realmGet$cameraInfos call, reused for the rest of this
     * proxy's life.
     */
    public RealmList<com.cydenex.viewmodel.models.CameraInfo> cameraInfosRealmList;

    /**
     * Needs proxyState to be already set when this body runs, since a null value throws here. Its
     * only source is realm$injectObjectContext, which reads the context that newProxyInstance
     * fills. Marking construction finished switches every setter from the construction path to the
     * validated write path.
     */
    public com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once if proxyState is already set, so a proxy keeps the realm, row and column
     * info from its first injection. The values come from the thread-local context, so this must
     * run on the same thread and while a caller such as newProxyInstance has that context set.
     * acceptDefaultValue and excludeFields decide how the setters behave while the proxy is still
     * under construction.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CameraGroupInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.cydenex.viewmodel.models.CameraGroupInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the owning Realm is still usable before reading. The stored long is narrowed to
     * int, so a value outside int range written elsewhere, such as 4294967297, would come back as
     * 1.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$cameraGroupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cameraGroupIdIndex);
    }

    /**
     * While under construction, the value is written only when acceptDefaultValue is set.
     * newProxyInstance passes false, so constructor-time assignments on its proxies are discarded.
     * When accepted, the value is written through the table with true as the final argument. After
     * construction, the setter checks the Realm and writes the row directly.
     */
    @Override
    public void realmSet$cameraGroupId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cameraGroupIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cameraGroupIdIndex, value);
    }

    /**
     * Returns null when the column holds null, because the schema marks name as not required.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Follows the same construction rules as realmSet$cameraGroupId. A null value is routed to an
     * explicit setNull call on both paths instead of being passed to setString.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * Uses the same validity check and long-to-int narrowing as realmGet$cameraGroupId.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$indexPosition() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexPositionIndex);
    }

    /**
     * Follows the same construction and validation rules as realmSet$cameraGroupId.
     */
    @Override
    public void realmSet$indexPosition(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.indexPositionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.indexPositionIndex, value);
    }

    /**
     * Creates the managed RealmList from the row's model list on the first call and keeps it in
     * cameraInfosRealmList, so all callers share one list object. The Realm validity check still
     * runs on every call, including calls that return the cached list.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<com.cydenex.viewmodel.models.CameraInfo> realmGet$cameraInfos() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (cameraInfosRealmList != null) {
            return cameraInfosRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.cameraInfosIndex);
            cameraInfosRealmList = new RealmList<com.cydenex.viewmodel.models.CameraInfo>(com.cydenex.viewmodel.models.CameraInfo.class, osList, proxyState.getRealm$realm());
            return cameraInfosRealmList;
        }
    }

    /**
     * Replaces the group's linked CameraInfo rows with the contents of value. During construction
     * it returns without writing when default values are refused, or when "cameraInfos" is in the
     * exclude list. createOrUpdateUsingJsonObject relies on that exclusion to fill the list
     * itself.
     */
    @Override
    public void realmSet$cameraInfos(RealmList<com.cydenex.viewmodel.models.CameraInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("cameraInfos")) {
                // An unmanaged list is rebuilt so that each unmanaged item is first copied into
                // this Realm with copyToRealm. Null entries and already-managed items are added
                // unchanged. For example, [managed A, unmanaged B] becomes [A, the managed copy of
                // B].
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<com.cydenex.viewmodel.models.CameraInfo> original = value;
                    value = new RealmList<com.cydenex.viewmodel.models.CameraInfo>();
                    for (com.cydenex.viewmodel.models.CameraInfo item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        // Reached after construction, and also from the construction path once value has been
        // prepared. In both cases the Realm is validated before the row's list is touched.
        proxyState.getRealm$realm().checkIfValid();
        // Lists of equal length are updated position by position. Any other length, or a null
        // value, goes to the branch that clears the stored list first.
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.cameraInfosIndex);
        if (value != null && value.size() == modelList.size()) {
            int objs = value.size();
            // The loop index advances only through the value returned by
            // ViewHelper.setRowFromProxy. Because the body runs before the update expression,
            // checkValidObject sees value.get(i) before that item is passed to the helper.
            for (int i = 0; i < objs; i = ViewHelper.setRowFromProxy((RealmObjectProxy) value.get(i), modelList, i, i, 1)) {
                proxyState.checkValidObject(value.get(i));

            }
        }else{
            // removeAll runs before the null check, so passing null empties the stored links
            // rather than leaving them untouched.
            modelList.removeAll();
            if (value == null) {
                return;
            }

            // As in the equal-length branch, i advances only through ViewHelper.addRowFromProxy's
            // return value, after checkValidObject has checked the current item.
            for (int i = 0, size = value.size(); i < size; i = ViewHelper.addRowFromProxy((RealmObjectProxy) value.get(i), modelList, i, 1)) {
                proxyState.checkValidObject(value.get(i));
            }
        }
    }

    /**
     * Reads the required boolean column after checking that the Realm is valid.
     */
    @Override
    public boolean realmGet$GorupOpenStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.GorupOpenStatusIndex);
    }

    /**
     * Follows the same construction and validation rules as the integer setters.
     */
    @Override
    public void realmSet$GorupOpenStatus(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.GorupOpenStatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.GorupOpenStatusIndex, value);
    }

    /**
     * Declares the schema this proxy expects: three required scalars (cameraGroupId,
     * indexPosition, GorupOpenStatus), a nullable name string, and cameraInfos as a list linking
     * to CameraInfo. None of the scalar properties is a primary key or indexed. The 5 given to the
     * builder matches the five properties added.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CameraGroupInfo", 5, 0);
        builder.addPersistedProperty("cameraGroupId", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("name", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("indexPosition", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("cameraInfos", RealmFieldType.LIST, "CameraInfo");
        builder.addPersistedProperty("GorupOpenStatus", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given schema, which must contain a "CameraGroupInfo"
     * object.
     */
    public static CameraGroupInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CameraGroupInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CameraGroupInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CameraGroupInfo";
    }

    /**
     * Creates a new managed object first, then copies only the keys present in json, so absent
     * keys leave the values the object was created with. When json has "cameraInfos", that field
     * is excluded at creation and filled from the array instead. A null for any of the three
     * required fields throws IllegalArgumentException. update is only forwarded to the nested
     * CameraInfo creation.
     */
    @SuppressWarnings("cast")
    public static com.cydenex.viewmodel.models.CameraGroupInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("cameraInfos")) {
            excludeFields.add("cameraInfos");
        }
        com.cydenex.viewmodel.models.CameraGroupInfo obj = realm.createObjectInternal(com.cydenex.viewmodel.models.CameraGroupInfo.class, true, excludeFields);

        final com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) obj;
        if (json.has("cameraGroupId")) {
            if (json.isNull("cameraGroupId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cameraGroupId' to null.");
            } else {
                objProxy.realmSet$cameraGroupId((int) json.getInt("cameraGroupId"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("indexPosition")) {
            if (json.isNull("indexPosition")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'indexPosition' to null.");
            } else {
                objProxy.realmSet$indexPosition((int) json.getInt("indexPosition"));
            }
        }
        if (json.has("cameraInfos")) {
            if (json.isNull("cameraInfos")) {
                objProxy.realmSet$cameraInfos(null);
            } else {
                // Clears the list before appending, so the JSON array alone decides its contents.
                // Each element becomes a CameraInfo through that proxy's own JSON method, in array
                // order.
                objProxy.realmGet$cameraInfos().clear();
                JSONArray array = json.getJSONArray("cameraInfos");
                for (int i = 0; i < array.length(); i++) {
                    com.cydenex.viewmodel.models.CameraInfo item = com_cydenex_viewmodel_models_CameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$cameraInfos().add(item);
                }
            }
        }
        if (json.has("GorupOpenStatus")) {
            if (json.isNull("GorupOpenStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'GorupOpenStatus' to null.");
            } else {
                objProxy.realmSet$GorupOpenStatus((boolean) json.getBoolean("GorupOpenStatus"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged CameraGroupInfo and copies it into the Realm with
     * copyToRealm as the last step. Unknown keys are skipped with skipValue. A JSON null for a
     * required field throws through ViewHelper.unexpectedJsonValue, while a null name or
     * cameraInfos sets that field to null.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.cydenex.viewmodel.models.CameraGroupInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final com.cydenex.viewmodel.models.CameraGroupInfo obj = new com.cydenex.viewmodel.models.CameraGroupInfo();
        final com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cameraGroupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cameraGroupId((int) reader.nextInt());
                } else {
                    throw ViewHelper.unexpectedJsonValue(reader,"Trying to set non-nullable field 'cameraGroupId' to null.");
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    // skipValue consumes the null token. Without it the reader would still sit on
                    // the null, and the next nextName call would fail.
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("indexPosition")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$indexPosition((int) reader.nextInt());
                } else {
                    throw ViewHelper.unexpectedJsonValue(reader,"Trying to set non-nullable field 'indexPosition' to null.");
                }
            } else if (name.equals("cameraInfos")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A fresh unmanaged list is assigned first so the adds below have a list to go
                    // into. Each array element is parsed by the CameraInfo proxy from the same
                    // reader until hasNext reports the array's end.
                    objProxy.realmSet$cameraInfos(new RealmList<com.cydenex.viewmodel.models.CameraInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.CameraInfo item = com_cydenex_viewmodel_models_CameraInfoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$cameraInfos().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cameraInfos(null);
                }
            } else if (name.equals("GorupOpenStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$GorupOpenStatus((boolean) reader.nextBoolean());
                } else {
                    throw ViewHelper.unexpectedJsonValue(reader,"Trying to set non-nullable field 'GorupOpenStatus' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Sets acceptDefaultValue to false and passes no excluded fields. As a result, any field
     * assignments in the model constructor do not overwrite the values already stored in the row.
     */
    public static com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // the proxy is built from the thread-local context, which is cleared right after
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.CameraGroupInfo.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy proxyObject = new com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns object unchanged when it is already managed by a Realm with the same path, and
     * throws when it is managed on another thread. Objects from another Realm file on the same
     * thread, and unmanaged objects, fall through to the cache lookup and then to copy.
     */
    public static com.cydenex.viewmodel.models.CameraGroupInfo copyOrUpdate(Realm realm, CameraGroupInfoColumnInfo columnInfo, com.cydenex.viewmodel.models.CameraGroupInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path comparison, so an object from the same
                // file but another thread still throws.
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
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (com.cydenex.viewmodel.models.CameraGroupInfo) cachedProxy;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values. The scalars are collected in an OsObjectBuilder
     * first, and the proxy is created and cached before the list is filled, so the same source
     * object is never copied twice within one cache. update is only forwarded to copyOrUpdate for
     * the list items.
     */
    public static com.cydenex.viewmodel.models.CameraGroupInfo copy(Realm realm, CameraGroupInfoColumnInfo columnInfo, com.cydenex.viewmodel.models.CameraGroupInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.cydenex.viewmodel.models.CameraGroupInfo) cachedRealmObject;
        }

        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(com.cydenex.viewmodel.models.CameraGroupInfo.class), columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.cameraGroupIdIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) newObject).realmGet$cameraGroupId());
        builder.addString(columnInfo.nameIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) newObject).realmGet$name());
        builder.addInteger(columnInfo.indexPositionIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) newObject).realmGet$indexPosition());
        builder.addBoolean(columnInfo.GorupOpenStatusIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) newObject).realmGet$GorupOpenStatus());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.cydenex.viewmodel.models.CameraInfo> cameraInfosList = ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) newObject).realmGet$cameraInfos();
        // A null source list leaves the new row's list untouched. A non-null one is cleared and
        // refilled in source order: an item already copied in this cache is reused, and any other
        // item is copied through CameraInfo's copyOrUpdate using column info from the schema.
        if (cameraInfosList != null) {
            RealmList<com.cydenex.viewmodel.models.CameraInfo> cameraInfosRealmList = realmObjectCopy.realmGet$cameraInfos();
            cameraInfosRealmList.clear();
            for (int i = 0; i < cameraInfosList.size(); i++) {
                com.cydenex.viewmodel.models.CameraInfo cameraInfosItem = cameraInfosList.get(i);
                com.cydenex.viewmodel.models.CameraInfo cacheCameraInfo = (com.cydenex.viewmodel.models.CameraInfo) cache.get(cameraInfosItem);
                if (cacheCameraInfo != null) {
                    cameraInfosRealmList.add(cacheCameraInfo);
                } else {
                    cameraInfosRealmList.add(com_cydenex_viewmodel_models_CameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraInfoRealmProxy.CameraInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.CameraInfo.class), cameraInfosItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row through native setters and returns its row index. An object
     * already managed by a Realm with the same path is not copied; its existing row index is
     * returned instead. The row index is cached before the list is walked, so later lookups of
     * object in the same cache, including those from nested inserts, find this row. A null name is
     * not written and the column keeps its created value.
     */
    public static long insert(Realm realm, com.cydenex.viewmodel.models.CameraGroupInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(proxy).equals(realm.getPath())) {
                return ViewHelper.getRowIndex(proxy);
            }
        }
        Table table = realm.getTable(com.cydenex.viewmodel.models.CameraGroupInfo.class);
        long tableNativePtr = table.getNativePtr();
        CameraGroupInfoColumnInfo columnInfo = (CameraGroupInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.CameraGroupInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.cameraGroupIdIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$cameraGroupId(), false);
        String nameValue = ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$name();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.indexPositionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$indexPosition(), false);

        RealmList<com.cydenex.viewmodel.models.CameraInfo> cameraInfosList = ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$cameraInfos();
        if (cameraInfosList != null) {
            OsList cameraInfosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cameraInfosIndex);
            // An item already in the cache contributes its stored row index, so an item listed
            // twice is inserted once and linked twice. Any other item is inserted through
            // CameraInfo's insert.
            for (com.cydenex.viewmodel.models.CameraInfo cameraInfosItem : cameraInfosList) {
                Long itemIndex = cache.get(cameraInfosItem);
                if (itemIndex == null) {
                    itemIndex = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insert(realm, cameraInfosItem, cache);
                }
                cameraInfosOsList.addRow(itemIndex);
            }
        }
        // Written after the list, so an exception from a nested CameraInfo insert leaves this
        // column unset on the new row.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.GorupOpenStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$GorupOpenStatus(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert that shares one table pointer and one column info. Objects already in
     * the cache are skipped, so duplicates in the iterator produce a single row. Managed objects
     * from the same path are recorded in the cache with their existing row index but not written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.cydenex.viewmodel.models.CameraGroupInfo.class);
        long tableNativePtr = table.getNativePtr();
        CameraGroupInfoColumnInfo columnInfo = (CameraGroupInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.CameraGroupInfo.class);
        while (objects.hasNext()) {
            com.cydenex.viewmodel.models.CameraGroupInfo object = (com.cydenex.viewmodel.models.CameraGroupInfo) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(proxy).equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.cameraGroupIdIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$cameraGroupId(), false);
            String nameValue = ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$name();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.indexPositionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$indexPosition(), false);

            RealmList<com.cydenex.viewmodel.models.CameraInfo> cameraInfosList = ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$cameraInfos();
            if (cameraInfosList != null) {
                OsList cameraInfosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cameraInfosIndex);
                for (com.cydenex.viewmodel.models.CameraInfo cameraInfosItem : cameraInfosList) {
                    Long itemIndex = cache.get(cameraInfosItem);
                    if (itemIndex == null) {
                        itemIndex = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insert(realm, cameraInfosItem, cache);
                    }
                    cameraInfosOsList.addRow(itemIndex);
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.GorupOpenStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$GorupOpenStatus(), false);
        }
    }

    /**
     * Works like insert, but writes every column explicitly, including null for name. It also
     * reconciles the stored list with the source list instead of only appending. There is no
     * lookup of an existing row: any object not managed in this Realm file always gets a newly
     * created row.
     */
    public static long insertOrUpdate(Realm realm, com.cydenex.viewmodel.models.CameraGroupInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(proxy).equals(realm.getPath())) {
                return ViewHelper.getRowIndex(proxy);
            }
        }
        Table table = realm.getTable(com.cydenex.viewmodel.models.CameraGroupInfo.class);
        long tableNativePtr = table.getNativePtr();
        CameraGroupInfoColumnInfo columnInfo = (CameraGroupInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.CameraGroupInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.cameraGroupIdIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$cameraGroupId(), false);
        String nameValue = ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$name();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.indexPositionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$indexPosition(), false);

        OsList cameraInfosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cameraInfosIndex);
        RealmList<com.cydenex.viewmodel.models.CameraInfo> cameraInfosList = ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$cameraInfos();
        // For example, 3 source items against 3 stored takes this branch and sets positions 0 to 2
        // in place. 3 items against 0 stored takes the else branch, clears, and appends all three.
        // A null source list always takes the else branch and ends with an empty stored list.
        if (cameraInfosList != null && cameraInfosList.size() == cameraInfosOsList.size()) {
            // same length: overwrite the existing rows in place
            int size = cameraInfosList.size();
            for (int i = 0; i < size; ) {
                com.cydenex.viewmodel.models.CameraInfo cameraInfosItem = cameraInfosList.get(i);
                Long itemIndex = cache.get(cameraInfosItem);
                if (itemIndex == null) {
                    itemIndex = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, cameraInfosItem, cache);
                }
                // i advances only through the value ViewHelper.setRowFromIndex returns, since the
                // for header has no increment.
                i = ViewHelper.setRowFromIndex(itemIndex, cameraInfosOsList, i, i, 1);
            }
        } else {
            cameraInfosOsList.removeAll();
            if (cameraInfosList != null) {
                for (com.cydenex.viewmodel.models.CameraInfo cameraInfosItem : cameraInfosList) {
                    Long itemIndex = cache.get(cameraInfosItem);
                    if (itemIndex == null) {
                        itemIndex = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, cameraInfosItem, cache);
                    }
                    cameraInfosOsList.addRow(itemIndex);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.GorupOpenStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$GorupOpenStatus(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert: objects already
     * in the cache are skipped, and managed objects from the same path are only recorded with
     * their row index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.cydenex.viewmodel.models.CameraGroupInfo.class);
        long tableNativePtr = table.getNativePtr();
        CameraGroupInfoColumnInfo columnInfo = (CameraGroupInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.CameraGroupInfo.class);
        while (objects.hasNext()) {
            com.cydenex.viewmodel.models.CameraGroupInfo object = (com.cydenex.viewmodel.models.CameraGroupInfo) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath(proxy).equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.cameraGroupIdIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$cameraGroupId(), false);
            String nameValue = ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$name();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.indexPositionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$indexPosition(), false);

            OsList cameraInfosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cameraInfosIndex);
            RealmList<com.cydenex.viewmodel.models.CameraInfo> cameraInfosList = ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$cameraInfos();
            // Applies the same length rule as the single-object insertOrUpdate, so a null source
            // list empties the stored list.
            if (cameraInfosList != null && cameraInfosList.size() == cameraInfosOsList.size()) {
                // same length: overwrite the existing rows in place
                int size = cameraInfosList.size();
                for (int i = 0; i < size; ) {
                    com.cydenex.viewmodel.models.CameraInfo cameraInfosItem = cameraInfosList.get(i);
                    Long itemIndex = cache.get(cameraInfosItem);
                    if (itemIndex == null) {
                        itemIndex = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, cameraInfosItem, cache);
                    }
                    i = ViewHelper.setRowFromIndex(itemIndex, cameraInfosOsList, i, i, 1);
                }
            } else {
                cameraInfosOsList.removeAll();
                if (cameraInfosList != null) {
                    for (com.cydenex.viewmodel.models.CameraInfo cameraInfosItem : cameraInfosList) {
                        Long itemIndex = cache.get(cameraInfosItem);
                        if (itemIndex == null) {
                            itemIndex = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, cameraInfosItem, cache);
                        }
                        cameraInfosOsList.addRow(itemIndex);
                    }
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.GorupOpenStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) object).realmGet$GorupOpenStatus(), false);
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, descending into cameraInfos until maxDepth, and
     * returns null for null input or past maxDepth. cache maps each source to its copy and the
     * shallowest depth at which it was copied. A source met again at the same or a deeper level
     * returns the earlier copy, while one met at a shallower level refills that same copy.
     */
    public static com.cydenex.viewmodel.models.CameraGroupInfo createDetachedCopy(com.cydenex.viewmodel.models.CameraGroupInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.cydenex.viewmodel.models.CameraGroupInfo unmanagedObject;
        if (cachedObject == null) {
            // The copy is cached before its fields are filled, so a nested copy that reaches this
            // source again reuses this instance instead of recursing.
            unmanagedObject = new com.cydenex.viewmodel.models.CameraGroupInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, an object first copied at depth 2 with maxDepth 2 got a null list.
                // Met again at depth 1, its minDepth becomes 1 and the same instance is refilled
                // with children copied at depth 2.
                return (com.cydenex.viewmodel.models.CameraGroupInfo)cachedObject.object;
            }
            unmanagedObject = (com.cydenex.viewmodel.models.CameraGroupInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$cameraGroupId(realmSource.realmGet$cameraGroupId());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$indexPosition(realmSource.realmGet$indexPosition());

        // Deep copy of cameraInfos
        if (currentDepth == maxDepth) {
            // At the depth limit the list becomes null, whereas a source with no items below the
            // limit yields an empty list.
            unmanagedCopy.realmSet$cameraInfos(null);
        } else {
            RealmList<com.cydenex.viewmodel.models.CameraInfo> managedcameraInfosList = realmSource.realmGet$cameraInfos();
            RealmList<com.cydenex.viewmodel.models.CameraInfo> unmanagedcameraInfosList = new RealmList<com.cydenex.viewmodel.models.CameraInfo>();
            // The new list is attached to the copy before its items are copied and added.
            unmanagedCopy.realmSet$cameraInfos(unmanagedcameraInfosList);
            int nextDepth = currentDepth + 1;
            int size = managedcameraInfosList.size();
            for (int i = 0; i < size; i++) {
                com.cydenex.viewmodel.models.CameraInfo item = com_cydenex_viewmodel_models_CameraInfoRealmProxy.createDetachedCopy(managedcameraInfosList.get(i), nextDepth, maxDepth, cache);
                unmanagedcameraInfosList.add(item);
            }
        }

        unmanagedCopy.realmSet$GorupOpenStatus(realmSource.realmGet$GorupOpenStatus());

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid fails, before any getter could throw.
     * Otherwise each field is written in braces, and cameraInfos shows only its size, for example
     * RealmList<CameraInfo>[3], so the linked objects themselves are never read.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = ViewHelper.newBuilderWithPair("CameraGroupInfo = proxy[", "{cameraGroupId:");
        stringBuilder.append(realmGet$cameraGroupId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // A null name is printed as the text null.
        ViewHelper.appendAll(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{indexPosition:");
        stringBuilder.append(realmGet$indexPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cameraInfos:");
        stringBuilder.append("RealmList<CameraInfo>[").append(realmGet$cameraInfos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{GorupOpenStatus:");
        stringBuilder.append(realmGet$GorupOpenStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index with the 17/31 scheme, the same three values
     * equals compares. A null path or table name contributes 0. The 64-bit row index is folded by
     * XOR of its halves: index 5 gives 5, while 4294967297 XOR 1 is 4294967296, whose int cast is
     * 0.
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
     * Two proxies are equal only when they are of the same class and point to the same row index
     * in the same table of a Realm with the same path. Field values are not compared, so proxies
     * from different Realm instances of one file count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy aCameraGroupInfo = (com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCameraGroupInfo.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.getRealmTableName(proxyState);
        String otherTableName = ViewHelper.getRealmTableName(aCameraGroupInfo.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCameraGroupInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
