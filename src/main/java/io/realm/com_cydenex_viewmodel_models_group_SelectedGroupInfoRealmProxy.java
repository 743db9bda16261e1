/*
 * Maps the SelectedGroupInfo model onto a Realm table whose only column is a link to a GroupInfo
 * row. Static helpers build the expected schema and column lookup, create objects from JSON
 * objects or streams, copy unmanaged graphs into a Realm, bulk-insert through a shared
 * object-to-row map, and make depth-limited detached copies. Every nested GroupInfo is handed to
 * the GroupInfo proxy's matching method with the same map, so objects shared in a graph become one
 * row and cycles end. A proxy instance reads its Realm, row and column info from the thread-local
 * object context that newProxyInstance fills just before construction and clears afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.group.SelectedGroupInfo;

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

public class com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy extends SelectedGroupInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxyInterface {
    /**
     * Built once when the class loads, so every caller gets the same schema description.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Filled by realm$injectObjectContext; holds the resolved column index the accessors use.
     */
    public SelectedGroupInfoColumnInfo columnInfo;
    /**
     * Carries the Realm, row, default-value flag and excluded fields; it must be set before the
     * constructor body runs.
     */
    public ProxyState<SelectedGroupInfo> proxyState;

    /**
     * Resolves the single link column of the "SelectedGroupInfo" table once per schema, so
     * accessors don't look it up by name on each call.
     */
    public static final class SelectedGroupInfoColumnInfo extends ColumnInfo {
        /**
         * Passed to OsObjectBuilder in copy so new rows are sized for every column in the table.
         */
        public long maxColumnIndexValue;
        public long selectedGroupInfoIndex;

        public SelectedGroupInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // One column is tracked, matching the one persisted property in the expected schema.
            super(1);
            OsObjectSchemaInfo osObjectSchemaInfo = schemaInfo.getObjectSchemaInfo("SelectedGroupInfo");
            this.selectedGroupInfoIndex = addColumnDetails("selectedGroupInfo", "selectedGroupInfo", osObjectSchemaInfo);
            this.maxColumnIndexValue = osObjectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor; it relies on copy(ColumnInfo, ColumnInfo) to carry every index across,
         * so a new column must be added there too.
         */
        public SelectedGroupInfoColumnInfo(ColumnInfo columnInfo, boolean mutable) {
            super(columnInfo, mutable);
            copy(columnInfo, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SelectedGroupInfoColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            SelectedGroupInfoColumnInfo selectedGroupInfoColumnInfo = (SelectedGroupInfoColumnInfo) columnInfo;
            SelectedGroupInfoColumnInfo selectedGroupInfoColumnInfo2 = (SelectedGroupInfoColumnInfo) columnInfo2;
            selectedGroupInfoColumnInfo2.selectedGroupInfoIndex = selectedGroupInfoColumnInfo.selectedGroupInfoIndex;
            selectedGroupInfoColumnInfo2.maxColumnIndexValue = selectedGroupInfoColumnInfo.maxColumnIndexValue;
        }
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SelectedGroupInfo";
    }

    /**
     * proxyState must already be non-null here, or this throws NullPointerException;
     * newProxyInstance prepares the context that realm$injectObjectContext reads to set it.
     */
    public com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Sized for one persisted property and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SelectedGroupInfo", 1, 0);
        // The property name must match the one resolved in SelectedGroupInfoColumnInfo, and the
        // target table name must match GroupInfo's.
        builder.addPersistedLinkProperty("selectedGroupInfo", RealmFieldType.OBJECT, "GroupInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SelectedGroupInfoColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new SelectedGroupInfoColumnInfo(osSchemaInfo);
    }

    public static String getSimpleClassName() {
        return "SelectedGroupInfo";
    }

    /**
     * The key is put in the excluded-fields list when present so construction-time defaults don't
     * write that link; it is then set from JSON below. Absent key: the link is left as
     * construction made it. JSON null: the link is cleared. Otherwise the nested object goes
     * through the GroupInfo proxy, which gets the same update flag.
     */
    public static SelectedGroupInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject jSONObject, boolean update) throws JSONException {
        List list = new ArrayList<>(1);
        if (jSONObject.has("selectedGroupInfo")) {
            list.add("selectedGroupInfo");
        }
        SelectedGroupInfo selectedGroupInfo = realm.createObjectInternal(SelectedGroupInfo.class, true, list);
        if (jSONObject.has("selectedGroupInfo")) {
            selectedGroupInfo.realmSet$selectedGroupInfo(jSONObject.isNull("selectedGroupInfo") ? null : com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, jSONObject.getJSONObject("selectedGroupInfo"), update));
        }
        return selectedGroupInfo;
    }

    @TargetApi(11)
    public static SelectedGroupInfo createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        // Builds an unmanaged object first and copies the whole graph into the Realm at the end;
        // unknown keys are skipped, and a JSON null for the link stores null.
        SelectedGroupInfo selectedGroupInfo = new SelectedGroupInfo();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            if (jsonReader.nextName().equals("selectedGroupInfo")) {
                GroupInfo groupInfo;
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    groupInfo = null;
                } else {
                    groupInfo = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createUsingJsonStream(realm, jsonReader);
                }
                selectedGroupInfo.realmSet$selectedGroupInfo(groupInfo);
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return realm.copyToRealm(selectedGroupInfo);
    }

    /**
     * Fills the thread-local context, constructs the proxy so it picks up that row, then clears
     * the context so a later construction can't reuse a stale row. Defaults are off and no fields
     * are excluded, so construction-time setter calls write nothing.
     */
    public static com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy newProxyInstance(BaseRealm baseRealm, Row row) {
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        realmObjectContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(SelectedGroupInfo.class), false, Collections.emptyList());
        com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy proxy = new com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy();
        realmObjectContext.clear();
        return proxy;
    }

    /**
     * Three outcomes: an object managed by a Realm on another thread throws; one already managed
     * by a Realm with this path is returned unchanged; anything else is looked up in the map and,
     * if it is not there, copied.
     */
    public static SelectedGroupInfo copyOrUpdate(Realm realm, SelectedGroupInfoColumnInfo selectedGroupInfoColumnInfo, SelectedGroupInfo selectedGroupInfo, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        if ((selectedGroupInfo instanceof RealmObjectProxy) && ((RealmObjectProxy) selectedGroupInfo).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) selectedGroupInfo).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        } else if ((selectedGroupInfo instanceof RealmObjectProxy) && ((RealmObjectProxy) selectedGroupInfo).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) selectedGroupInfo).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return selectedGroupInfo;
        } else {
            BaseRealm.objectContext.get();
            RealmModel realmModel = map.get(selectedGroupInfo);
            return realmModel != null ? (SelectedGroupInfo) realmModel : copy(realm, selectedGroupInfoColumnInfo, selectedGroupInfo, update, map, set);
        }
    }

    /**
     * Creates a new row and registers it in the map before following the link, so a GroupInfo
     * graph that leads back to this object resolves to the new proxy rather than copying it again.
     */
    public static SelectedGroupInfo copy(Realm realm, SelectedGroupInfoColumnInfo selectedGroupInfoColumnInfo, SelectedGroupInfo selectedGroupInfo, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        RealmModel realmModel = map.get(selectedGroupInfo);
        if (realmModel != null) {
            return (SelectedGroupInfo) realmModel;
        }
        Table table = realm.getTable(SelectedGroupInfo.class);
        // maxColumnIndexValue sizes the builder; the ImportFlag set passes straight through.
        com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy selectedGroupInfo2 = newProxyInstance(realm, new OsObjectBuilder(table, selectedGroupInfoColumnInfo.maxColumnIndexValue, set).createNewObject());
        map.put(selectedGroupInfo, selectedGroupInfo2);
        GroupInfo groupInfo = selectedGroupInfo.realmGet$selectedGroupInfo();
        // A linked GroupInfo already copied in this pass is reused; otherwise it is copied or
        // updated with the same map and flags.
        if (groupInfo != null) {
            GroupInfo cachedGroupInfo = (GroupInfo) map.get(groupInfo);
            if (cachedGroupInfo != null) {
                selectedGroupInfo2.realmSet$selectedGroupInfo(cachedGroupInfo);
            } else {
                selectedGroupInfo2.realmSet$selectedGroupInfo(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.GroupInfoColumnInfo) realm.getSchema().getColumnInfo(GroupInfo.class), groupInfo, update, map, set));
            }
        } else {
            selectedGroupInfo2.realmSet$selectedGroupInfo(null);
        }
        return selectedGroupInfo2;
    }

    /**
     * Returns the row index. An object already managed by this Realm's path gives its existing row
     * index and nothing is written. The row is mapped before recursing so shared or cyclic
     * GroupInfo references reuse rows. A null link is left unset.
     */
    public static long insert(Realm realm, SelectedGroupInfo selectedGroupInfo, Map<RealmModel, Long> map) {
        if ((selectedGroupInfo instanceof RealmObjectProxy) && ((RealmObjectProxy) selectedGroupInfo).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) selectedGroupInfo).equals(realm.getPath())) {
            return ViewHelper.getRowIndex((RealmObjectProxy) selectedGroupInfo);
        }
        Table table = realm.getTable(SelectedGroupInfo.class);
        long nativePtr = table.getNativePtr();
        SelectedGroupInfoColumnInfo selectedGroupInfoColumnInfo = (SelectedGroupInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedGroupInfo.class);
        long createRow = OsObject.createRow(table);
        map.put(selectedGroupInfo, Long.valueOf(createRow));
        GroupInfo groupInfo = selectedGroupInfo.realmGet$selectedGroupInfo();
        if (groupInfo != null) {
            long linkIndex;
            Long l = map.get(groupInfo);
            if (l == null) {
                linkIndex = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insert(realm, groupInfo, map);
            } else {
                linkIndex = l.longValue();
            }
            Table.nativeSetLink(nativePtr, selectedGroupInfoColumnInfo.selectedGroupInfoIndex, createRow, linkIndex, false);
        }
        return createRow;
    }

    /**
     * Same flow as insert, with two differences: a nested GroupInfo goes through insertOrUpdate,
     * and a null link is written out as an explicit nullify. A fresh row is still created for each
     * object not already managed here.
     */
    public static long insertOrUpdate(Realm realm, SelectedGroupInfo selectedGroupInfo, Map<RealmModel, Long> map) {
        if ((selectedGroupInfo instanceof RealmObjectProxy) && ((RealmObjectProxy) selectedGroupInfo).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) selectedGroupInfo).equals(realm.getPath())) {
            return ViewHelper.getRowIndex((RealmObjectProxy) selectedGroupInfo);
        }
        Table table = realm.getTable(SelectedGroupInfo.class);
        long nativePtr = table.getNativePtr();
        SelectedGroupInfoColumnInfo selectedGroupInfoColumnInfo = (SelectedGroupInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedGroupInfo.class);
        long createRow = OsObject.createRow(table);
        map.put(selectedGroupInfo, Long.valueOf(createRow));
        GroupInfo groupInfo = selectedGroupInfo.realmGet$selectedGroupInfo();
        if (groupInfo != null) {
            long linkIndex;
            Long l = map.get(groupInfo);
            if (l == null) {
                linkIndex = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insertOrUpdate(realm, groupInfo, map);
            } else {
                linkIndex = l.longValue();
            }
            Table.nativeSetLink(nativePtr, selectedGroupInfoColumnInfo.selectedGroupInfoIndex, createRow, linkIndex, false);
        } else {
            Table.nativeNullifyLink(nativePtr, selectedGroupInfoColumnInfo.selectedGroupInfoIndex, createRow);
        }
        return createRow;
    }

    /**
     * Bulk insert. Objects already in the map are skipped. Managed objects of this Realm are only
     * recorded with their existing row index. The rest get a new row, and the linked GroupInfo
     * takes its row from the map or is inserted first.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(SelectedGroupInfo.class);
        table.getNativePtr();
        SelectedGroupInfoColumnInfo selectedGroupInfoColumnInfo = (SelectedGroupInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedGroupInfo.class);
        while (it.hasNext()) {
            com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxyInterface object = (SelectedGroupInfo) it.next();
            if (!map.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    ((Map) map).put(object, Long.valueOf(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    long createRow = OsObject.createRow(table);
                    ((Map) map).put(object, Long.valueOf(createRow));
                    GroupInfo groupInfo = object.realmGet$selectedGroupInfo();
                    if (groupInfo != null) {
                        Long l = map.get(groupInfo);
                        if (l == null) {
                            l = Long.valueOf(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insert(realm, groupInfo, map));
                        }
                        // Links through the Table instance; the single-object insert uses the
                        // static native call with the table pointer instead.
                        table.setLink(selectedGroupInfoColumnInfo.selectedGroupInfoIndex, createRow, l.longValue(), false);
                    }
                }
            }
        }
    }

    /**
     * Bulk counterpart of insertOrUpdate: the same skipping and mapping rules as bulk insert, but
     * a null link is nullified explicitly and nested objects go through GroupInfo insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(SelectedGroupInfo.class);
        long nativePtr = table.getNativePtr();
        SelectedGroupInfoColumnInfo selectedGroupInfoColumnInfo = (SelectedGroupInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedGroupInfo.class);
        while (it.hasNext()) {
            com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxyInterface object = (SelectedGroupInfo) it.next();
            if (!map.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    ((Map) map).put(object, Long.valueOf(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    long createRow = OsObject.createRow(table);
                    ((Map) map).put(object, Long.valueOf(createRow));
                    GroupInfo groupInfo = object.realmGet$selectedGroupInfo();
                    if (groupInfo != null) {
                        Long l = map.get(groupInfo);
                        if (l == null) {
                            l = Long.valueOf(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insertOrUpdate(realm, groupInfo, map));
                        }
                        Table.nativeSetLink(nativePtr, selectedGroupInfoColumnInfo.selectedGroupInfoIndex, createRow, l.longValue(), false);
                    } else {
                        Table.nativeNullifyLink(nativePtr, selectedGroupInfoColumnInfo.selectedGroupInfoIndex, createRow);
                    }
                }
            }
        }
    }

    /**
     * Depth starts at currentDepth and the link is followed at currentDepth + 1. Example: with
     * maxDepth 0 the GroupInfo call gets depth 1 > 0, returns null, and the copy has no link.
     */
    public static SelectedGroupInfo createDetachedCopy(SelectedGroupInfo selectedGroupInfo, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        if (currentDepth > maxDepth || selectedGroupInfo == null) {
            return null;
        }
        RealmObjectProxy.CacheData cacheData = map.get(selectedGroupInfo);
        SelectedGroupInfo selectedGroupInfo2;
        if (cacheData == null) {
            selectedGroupInfo2 = new SelectedGroupInfo();
            map.put(selectedGroupInfo, new RealmObjectProxy.CacheData<>(currentDepth, selectedGroupInfo2));
        } else if (currentDepth >= cacheData.minDepth) {
            return (SelectedGroupInfo) cacheData.object;
        } else {
            // Seen before only at a deeper level: the cached copy is reused, but its link is
            // rebuilt from this shallower depth so more of the graph fits under maxDepth.
            selectedGroupInfo2 = (SelectedGroupInfo) cacheData.object;
            cacheData.minDepth = currentDepth;
        }
        selectedGroupInfo2.realmSet$selectedGroupInfo(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createDetachedCopy(selectedGroupInfo.realmGet$selectedGroupInfo(), currentDepth + 1, maxDepth, map));
        return selectedGroupInfo2;
    }

    @Override
    public String toString() {
        // Shows only whether the link is set ("GroupInfo" or "null"), not the linked object's
        // contents.
        if (RealmObject.isValid(this)) {
            return ViewHelper.appendAll(ViewHelper.builderOf("SelectedGroupInfo = proxy[", "{selectedGroupInfo:"),
                    realmGet$selectedGroupInfo() != null ? "GroupInfo" : "null", "}", "]");
        }
        return "Invalid object";
    }

    /**
     * Two proxies are equal only with the same class, the same Realm path, the same table name and
     * the same row index. The same index in different Realm files is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy other = (com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy) o;
        String path = this.proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        String tableName = ViewHelper.getTableName(this.proxyState);
        String otherTableName = ViewHelper.getTableName(other.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        return this.proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }

    /**
     * Combines the same three values equals compares, so equal proxies hash alike. The 64-bit row
     * index is folded into an int by XOR-ing its high and low halves; for index 5 that gives 5.
     */
    @Override
    public int hashCode() {
        String path = this.proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getTableName(this.proxyState);
        long index = this.proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Runs its setup only once per proxy; it takes the Realm, row, column info, default flag and
     * excluded fields from the context that newProxyInstance sets.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
            this.columnInfo = (SelectedGroupInfoColumnInfo) realmObjectContext.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRealm$realm(realmObjectContext.getRealm());
            this.proxyState.setRow$realm(realmObjectContext.getRow());
            this.proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
        }
    }

    /**
     * Validates the Realm before reading. A null link gives null; otherwise the linked row index
     * is turned into a GroupInfo proxy from the same Realm.
     */
    @Override
    public GroupInfo realmGet$selectedGroupInfo() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(this.columnInfo.selectedGroupInfoIndex)) {
            return null;
        }
        return this.proxyState.getRealm$realm().get(GroupInfo.class, this.proxyState.getRow$realm().getLink(this.columnInfo.selectedGroupInfoIndex), false, Collections.emptyList());
    }

    /**
     * Two modes. During construction it writes only when defaults are accepted and the field is
     * not excluded; an unmanaged GroupInfo is first copied into the Realm, and the link is written
     * with the default flag set.
     */
    @Override
    public void realmSet$selectedGroupInfo(GroupInfo groupInfo) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm() && !this.proxyState.getExcludeFields$realm().contains("selectedGroupInfo")) {
                if (groupInfo != null && !RealmObject.isManaged(groupInfo)) {
                    groupInfo = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(groupInfo);
                }
                Row row$realm = this.proxyState.getRow$realm();
                if (groupInfo == null) {
                    row$realm.nullifyLink(this.columnInfo.selectedGroupInfoIndex);
                    return;
                }
                this.proxyState.checkValidObject(groupInfo);
                row$realm.getTable().setLink(this.columnInfo.selectedGroupInfoIndex, row$realm.getIndex(), ViewHelper.getRowIndex((RealmObjectProxy) groupInfo), true);
            }
        } else {
            // After construction an unmanaged value is not copied: checkValidObject runs on it
            // before its row index is used.
            this.proxyState.getRealm$realm().checkIfValid();
            if (groupInfo == null) {
                this.proxyState.getRow$realm().nullifyLink(this.columnInfo.selectedGroupInfoIndex);
                return;
            }
            this.proxyState.checkValidObject(groupInfo);
            this.proxyState.getRow$realm().setLink(this.columnInfo.selectedGroupInfoIndex, ((RealmObjectProxy) groupInfo).realmGet$proxyState().getRow$realm().getIndex());
        }
    }
}
