/*
 * Binds a SelectDayScheduleInfo object to a Realm table row that has one link column,
 * selectedDayScheduleInfo, pointing at a DayScheduleInfo row. The nested column-info class
 * resolves that column's index from the schema. The proxy's getter and setter read and write the
 * link through ProxyState, whose realm, row and construction flags realm$injectObjectContext takes
 * from the thread-local object context that newProxyInstance sets and then clears. The static
 * methods move data in and out: JSON import, copy and copyOrUpdate for object graphs, insert and
 * insertOrUpdate writing rows directly, and createDetachedCopy building unmanaged copies down to a
 * depth limit. Each graph walk hands the linked DayScheduleInfo to that class's own proxy and
 * shares one cache, so an object met twice maps to a single row or copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo;

import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ViewHelper;

public class com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy extends SelectDayScheduleInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface {

    /**
     * Holds the resolved index of the one link column plus the schema's max column index; both
     * copy paths carry both values so a derived ColumnInfo stays consistent.
     */
    public static final class SelectDayScheduleInfoColumnInfo extends ColumnInfo {

        public long selectedDayScheduleInfoIndex;
        public long maxColumnIndexValue;

        /**
         * Copy constructor: the base class handles mutability, then copy(src, this) moves the two
         * long fields across.
         */
        public SelectDayScheduleInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        public SelectDayScheduleInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // super(1) sizes the base for exactly one column, matching the single addColumnDetails
            // call below.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SelectDayScheduleInfo");
            // Registers the Java field name and the internal column name, both
            // "selectedDayScheduleInfo", and keeps the column index the schema returns.
            this.selectedDayScheduleInfoIndex = addColumnDetails("selectedDayScheduleInfo", "selectedDayScheduleInfo", objectSchemaInfo);

            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SelectDayScheduleInfoColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the same concrete class; a ColumnInfo of another model class
            // throws ClassCastException here.
            final SelectDayScheduleInfoColumnInfo src = (SelectDayScheduleInfoColumnInfo) rawSrc;
            final SelectDayScheduleInfoColumnInfo dst = (SelectDayScheduleInfoColumnInfo) rawDst;
            dst.selectedDayScheduleInfoIndex = src.selectedDayScheduleInfoIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for one persisted property and zero computed properties, matching
        // the single addPersistedLinkProperty call.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SelectDayScheduleInfo", 1, 0);
        // Declares the column as an OBJECT link whose target class is named "DayScheduleInfo", the
        // same type the getter materialises.
        builder.addPersistedLinkProperty("selectedDayScheduleInfo", RealmFieldType.OBJECT, "DayScheduleInfo");
        return builder.build();
    }

    /**
     * Set by realm$injectObjectContext from the thread-local context; the accessors below assume
     * it is already filled.
     */
    public SelectDayScheduleInfoColumnInfo columnInfo;
    /**
     * Carries the realm, row, default-value flag and excluded fields for this proxy; the setter
     * branches on its construction state.
     */
    public ProxyState<SelectDayScheduleInfo> proxyState;

    public com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy() {
        // Ends the under-construction phase, so later realmSet$ calls skip the default-value
        // branch and write straight to the row.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run once; a repeated call keeps the realm and row already bound.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that newProxyInstance fills just before constructing the
        // proxy; column info, realm, row, default flag and excluded fields all come from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SelectDayScheduleInfoColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<SelectDayScheduleInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public DayScheduleInfo realmGet$selectedDayScheduleInfo() {
        // Validates the realm before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // An empty link yields null instead of a proxy for a missing row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.selectedDayScheduleInfoIndex)) {
            return null;
        }
        // Wraps the linked row index in a DayScheduleInfo object from the same realm, with no
        // default values and no excluded fields, as newProxyInstance also passes.
        return proxyState.getRealm$realm().get(DayScheduleInfo.class, proxyState.getRow$realm().getLink(columnInfo.selectedDayScheduleInfoIndex), false, Collections.<String>emptyList());
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$selectedDayScheduleInfo(DayScheduleInfo value) {
        // While the object is still being built, the assignment only counts as a default value: it
        // is dropped when defaults are not accepted or the field is excluded.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes this field when the JSON carries it, so a
            // default assigned during construction is skipped and the JSON value set afterwards
            // wins.
            if (proxyState.getExcludeFields$realm().contains("selectedDayScheduleInfo")) {
                return;
            }
            // An unmanaged default object is copied into the realm first so the link can target a
            // real row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.selectedDayScheduleInfoIndex);
            } else {
                proxyState.checkValidObject(value);
                // During construction the link is written through the table by column and row
                // index rather than through the row accessor used after construction.
                row.getTable().setLink(columnInfo.selectedDayScheduleInfoIndex, row.getIndex(), ViewHelper.rowIndexOf((RealmObjectProxy) value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.selectedDayScheduleInfoIndex);
            return;
        }
        // Verifies the value before its row index is linked; the cast below relies on it being a
        // proxy with a row.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.selectedDayScheduleInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SelectDayScheduleInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectDayScheduleInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SelectDayScheduleInfo";
    }

    /**
     * A missing key leaves the link as construction set it, an explicit JSON null clears it, and a
     * nested object is built by the DayScheduleInfo proxy; update is only forwarded to that nested
     * call.
     */
    public static SelectDayScheduleInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 1 because at most this one field can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("selectedDayScheduleInfo")) {
            excludeFields.add("selectedDayScheduleInfo");
        }
        SelectDayScheduleInfo obj =
                realm.createObjectInternal(SelectDayScheduleInfo.class, true, excludeFields);

        if (json.has("selectedDayScheduleInfo")) {
            if (json.isNull("selectedDayScheduleInfo")) {
                ((com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) obj).realmSet$selectedDayScheduleInfo(null);
            } else {
                DayScheduleInfo selectedDayScheduleInfoObj = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("selectedDayScheduleInfo"), update);
                ((com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) obj).realmSet$selectedDayScheduleInfo(selectedDayScheduleInfoObj);
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SelectDayScheduleInfo createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Builds an unmanaged object while streaming, then copies the whole graph into the realm
        // once the JSON object is fully read.
        SelectDayScheduleInfo obj = new SelectDayScheduleInfo();
        final com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("selectedDayScheduleInfo")) {
                // A null token still has to be consumed with skipValue so the reader advances to
                // the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$selectedDayScheduleInfo(null);
                } else {
                    // The nested call reads the entire nested object from the same reader, leaving
                    // it positioned at the next name.
                    DayScheduleInfo selectedDayScheduleInfoObj = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$selectedDayScheduleInfo(selectedDayScheduleInfoObj);
                }
            } else {
                // Unknown keys are skipped, including whole nested values, so extra JSON fields
                // are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    public static SelectDayScheduleInfo copyOrUpdate(Realm realm, SelectDayScheduleInfoColumnInfo columnInfo, SelectDayScheduleInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Managed objects are checked first: one from another thread is rejected, and one already
        // in a realm file with the same path is returned unchanged.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this realm, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the copy made earlier in the same walk, so shared or cyclic
        // references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SelectDayScheduleInfo) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static SelectDayScheduleInfo copy(Realm realm, SelectDayScheduleInfoColumnInfo columnInfo, SelectDayScheduleInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy is also reached directly, not only through copyOrUpdate.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (SelectDayScheduleInfo) realmObjectProxy;
        }

        Table table = realm.getTable(SelectDayScheduleInfo.class);
        long pkColumnIndex = columnInfo.maxColumnIndexValue;
        // The flags passed by the caller go to the object builder that creates the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, pkColumnIndex, flags);

        // create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();

        com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching before the link is set lets a cycle that leads back to newObject find this copy
        // instead of recursing forever.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        DayScheduleInfo selectedDayScheduleInfoObj = ((com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) newObject).realmGet$selectedDayScheduleInfo();
        // A null link on the source is written as null on the copy.
        if (selectedDayScheduleInfoObj == null) {
            ((com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) realmObjectCopy).realmSet$selectedDayScheduleInfo(null);
        } else {
            // Reuses a DayScheduleInfo already copied in this walk; otherwise it is copied through
            // its own proxy class with that class's column info, sharing the same cache and flags.
            DayScheduleInfo cacheselectedDayScheduleInfo = (DayScheduleInfo) cache.get(selectedDayScheduleInfoObj);
            if (cacheselectedDayScheduleInfo != null) {
                ((com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) realmObjectCopy).realmSet$selectedDayScheduleInfo(cacheselectedDayScheduleInfo);
            } else {
                com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.DayScheduleInfoColumnInfo dayScheduleInfoColumnInfo = (com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.DayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(DayScheduleInfo.class);
                ((com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) realmObjectCopy).realmSet$selectedDayScheduleInfo(com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.copyOrUpdate(realm, dayScheduleInfoColumnInfo, selectedDayScheduleInfoObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object as a row without creating a proxy and returns the row index; an object
     * already managed by a realm with this path just returns its existing row index.
     */
    public static long insert(Realm realm, SelectDayScheduleInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.realmPathOf(realmObjectProxy).equals(realm.getPath())) {
                return ViewHelper.rowIndexOf(realmObjectProxy);
            }
        }
        Table table = realm.getTable(SelectDayScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectDayScheduleInfoColumnInfo columnInfo = (SelectDayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(SelectDayScheduleInfo.class);
        long rowIndex = OsObject.createRow(table);
        // Cached before the link is written so a reference cycle back to this object resolves to
        // this row.
        cache.put(object, rowIndex);
        DayScheduleInfo selectedDayScheduleInfoObj = ((com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) object).realmGet$selectedDayScheduleInfo();
        if (selectedDayScheduleInfoObj != null) {
            // A DayScheduleInfo already inserted in this walk is linked by its cached row index
            // instead of being inserted twice.
            Long cacheselectedDayScheduleInfo = cache.get(selectedDayScheduleInfoObj);
            if (cacheselectedDayScheduleInfo == null) {
                cacheselectedDayScheduleInfo = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insert(realm, selectedDayScheduleInfoObj, cache);
            }
            // Only a non-null link is written; with a null reference the column stays as the new
            // row created it.
            Table.nativeSetLink(tableNativePtr, columnInfo.selectedDayScheduleInfoIndex, rowIndex, cacheselectedDayScheduleInfo, false);
        }
        return rowIndex;
    }

    /**
     * Objects already present in the cache are skipped, so an object appearing twice in the
     * iterator yields one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SelectDayScheduleInfo.class);
        table.getNativePtr();
        SelectDayScheduleInfoColumnInfo columnInfo = (SelectDayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(SelectDayScheduleInfo.class);
        SelectDayScheduleInfo object = null;
        while (objects.hasNext()) {
            object = (SelectDayScheduleInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.realmPathOf(realmObjectProxy).equals(realm.getPath())) {
                        // A managed object from this realm is recorded with its existing row index
                        // and no new row is created.
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface proxy = (com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) object;
                DayScheduleInfo selectedDayScheduleInfoObj = proxy.realmGet$selectedDayScheduleInfo();
                if (selectedDayScheduleInfoObj != null) {
                    Long cacheselectedDayScheduleInfo = cache.get(selectedDayScheduleInfoObj);
                    if (cacheselectedDayScheduleInfo == null) {
                        cacheselectedDayScheduleInfo = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insert(realm, selectedDayScheduleInfoObj, cache);
                    }
                    // As in the single insert, a null reference leaves the new row's link
                    // unwritten.
                    table.setLink(columnInfo.selectedDayScheduleInfoIndex, rowIndex, cacheselectedDayScheduleInfo, false);
                }
            }
        }
    }

    /**
     * Follows insert, but recurses with insertOrUpdate and writes a null link explicitly instead
     * of leaving the column untouched.
     */
    public static long insertOrUpdate(Realm realm, SelectDayScheduleInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.realmPathOf(realmObjectProxy).equals(realm.getPath())) {
                return ViewHelper.rowIndexOf(realmObjectProxy);
            }
        }
        Table table = realm.getTable(SelectDayScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectDayScheduleInfoColumnInfo columnInfo = (SelectDayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(SelectDayScheduleInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        DayScheduleInfo selectedDayScheduleInfoObj = ((com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) object).realmGet$selectedDayScheduleInfo();
        if (selectedDayScheduleInfoObj != null) {
            Long cacheselectedDayScheduleInfo = cache.get(selectedDayScheduleInfoObj);
            if (cacheselectedDayScheduleInfo == null) {
                cacheselectedDayScheduleInfo = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, selectedDayScheduleInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.selectedDayScheduleInfoIndex, rowIndex, cacheselectedDayScheduleInfo, false);
        } else {
            // Explicitly clears the link when the source reference is null.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.selectedDayScheduleInfoIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: same cache skipping as the bulk insert, with the null link
     * cleared explicitly for each new row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SelectDayScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectDayScheduleInfoColumnInfo columnInfo = (SelectDayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(SelectDayScheduleInfo.class);
        SelectDayScheduleInfo object = null;
        while (objects.hasNext()) {
            object = (SelectDayScheduleInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && ViewHelper.realmPathOf(realmObjectProxy).equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface proxy = (com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) object;
                DayScheduleInfo selectedDayScheduleInfoObj = proxy.realmGet$selectedDayScheduleInfo();
                if (selectedDayScheduleInfoObj != null) {
                    Long cacheselectedDayScheduleInfo = cache.get(selectedDayScheduleInfoObj);
                    if (cacheselectedDayScheduleInfo == null) {
                        cacheselectedDayScheduleInfo = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, selectedDayScheduleInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.selectedDayScheduleInfoIndex, rowIndex, cacheselectedDayScheduleInfo, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.selectedDayScheduleInfoIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Returns null once currentDepth passes maxDepth; for example, with maxDepth 0 this object is
     * copied at depth 0, the nested call runs at depth 1 and returns null, so the copy's link is
     * null.
     */
    public static SelectDayScheduleInfo createDetachedCopy(SelectDayScheduleInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SelectDayScheduleInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SelectDayScheduleInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // At a depth at or below the recorded minimum, the earlier copy already reached at
                // least as deep, so it is returned as is.
                return (SelectDayScheduleInfo)cachedObject.object;
            }
            // Reached now at a shallower depth, so the same instance is reused with a lower
            // minDepth and its link is refilled with the larger remaining budget; first seen at
            // depth 2 with maxDepth 2 it got a null link, and seen again at depth 1 the link is
            // copied at depth 2.
            unmanagedObject = (SelectDayScheduleInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Deep copy of selectedDayScheduleInfo
        ((com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) unmanagedObject).realmSet$selectedDayScheduleInfo(com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createDetachedCopy(((com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface) realmObject).realmGet$selectedDayScheduleInfo(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    public static com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Provide the proxy constructor with the realm and row it binds to.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false flag and the empty list mean the proxy accepts no default values and excludes
        // no fields.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SelectDayScheduleInfo.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy proxyObject = new com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy();
        // Clearing the thread-local context prevents a later proxy construction on this thread
        // from binding to this row.
        objectContext.clear();
        return proxyObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints a fixed marker; otherwise the link shows only as its class name
        // or "null", e.g. "SelectDayScheduleInfo =
        // proxy[{selectedDayScheduleInfo:DayScheduleInfo}]", so the linked graph is not walked.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SelectDayScheduleInfo = proxy[");
        stringBuilder.append("{selectedDayScheduleInfo:");
        stringBuilder.append(realmGet$selectedDayScheduleInfo() != null ? "DayScheduleInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three values equals compares: realm path, table name and row index,
        // combined with seed 17 and multiplier 31.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.tableNameOf(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the row index into the low bits before narrowing to int.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only another proxy of this exact class can be equal, so an unmanaged
        // SelectDayScheduleInfo never equals a proxy.
        if (getClass() != o.getClass()) return false;

        com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy aSelectDayScheduleInfo = (com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSelectDayScheduleInfo.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.tableNameOf(proxyState);
        String otherTableName = ViewHelper.tableNameOf(aSelectDayScheduleInfo.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal path and table but a different row index means a different stored object.
        if (proxyState.getRow$realm().getIndex() != aSelectDayScheduleInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    public static final class ClassNameHelper {
        /**
         * Matches the name used in the schema builder and the column-info lookup above.
         */
        public static final String INTERNAL_CLASS_NAME = "SelectDayScheduleInfo";
    }

}
