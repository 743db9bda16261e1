/*
 * Binds the DropBoxInfo model to a Realm table of seven nullable string columns. A managed
 * instance reads and writes each field straight from a database row, through column indices held
 * in DropBoxInfoColumnInfo and taken from the schema that createExpectedObjectSchemaInfo
 * describes. Static methods bring data in from a JSONObject, from a JsonReader (via an unmanaged
 * object and copyToRealm), through the insert and insertOrUpdate pair, and through copyOrUpdate
 * and copy, which build rows with OsObjectBuilder and wrap them via newProxyInstance.
 * createDetachedCopy moves data back out into plain objects. A proxy is bound to its Realm and row
 * only through the thread-local BaseRealm.objectContext, and caller-supplied cache maps keep each
 * source object tied to one row or copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.DropBoxInfo;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ViewHelper;

/**
 * Accessors override those of DropBoxInfo, so each get and set on a proxy goes to the row held in
 * proxyState, at the column index from columnInfo, rather than to fields of the Java object.
 */
public class com_cydenex_viewmodel_models_DropBoxInfoRealmProxy extends DropBoxInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_DropBoxInfoRealmProxyInterface{

    /**
     * Holds the column index of each of the seven properties for one opened schema. The indices
     * come from addColumnDetails against the live schema, so code must look them up here and not
     * assume fixed positions.
     */
    public static final class DropBoxInfoColumnInfo extends ColumnInfo {
        public long user_nameIndex;
        public long keyIndex;
        public long secretIndex;
        public long quotaIndex;
        public long quota_normalIndex;
        public long access_tokenIndex;
        public long account_idIndex;
        /**
         * Highest column index in the object schema; copy passes it to OsObjectBuilder together
         * with the table.
         */
        public long maxColumnIndexValue;

        /**
         * Looks up each property by name in the schema entry named DropBoxInfo. Both names given
         * to addColumnDetails are the same for every field, so Java field names and stored column
         * names coincide.
         */
        public DropBoxInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven matches the number of properties registered below and in
            // createExpectedObjectSchemaInfo, so adding a field means raising the count in both
            // places.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DropBoxInfo");
            this.user_nameIndex = addColumnDetails("user_name", "user_name", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.secretIndex = addColumnDetails("secret", "secret", objectSchemaInfo);
            this.quotaIndex = addColumnDetails("quota", "quota", objectSchemaInfo);
            this.quota_normalIndex = addColumnDetails("quota_normal", "quota_normal", objectSchemaInfo);
            this.access_tokenIndex = addColumnDetails("access_token", "access_token", objectSchemaInfo);
            this.account_idIndex = addColumnDetails("account_id", "account_id", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean): super(src, mutable) handles the base part, then
         * copy(src, this) transfers the seven indices and the max index.
         */
        public DropBoxInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new ColumnInfo with the same indices, with mutable passed through to the base
         * class.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DropBoxInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to DropBoxInfoColumnInfo, so passing the ColumnInfo of any other
         * model throws ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DropBoxInfoColumnInfo src = (DropBoxInfoColumnInfo) rawSrc;
            final DropBoxInfoColumnInfo dst = (DropBoxInfoColumnInfo) rawDst;
            dst.user_nameIndex = src.user_nameIndex;
            dst.keyIndex = src.keyIndex;
            dst.secretIndex = src.secretIndex;
            dst.quotaIndex = src.quotaIndex;
            dst.quota_normalIndex = src.quota_normalIndex;
            dst.access_tokenIndex = src.access_tokenIndex;
            dst.account_idIndex = src.account_idIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Column indices for the Realm this proxy belongs to; set in realm$injectObjectContext from
     * the thread-local context.
     */
    public DropBoxInfoColumnInfo columnInfo;
    /**
     * Realm, row and construction flags of this proxy. It is null until realm$injectObjectContext
     * runs, and every accessor dereferences it.
     */
    public ProxyState<DropBoxInfo> proxyState;

    public com_cydenex_viewmodel_models_DropBoxInfoRealmProxy() {
        // Marks construction as done, which switches the setters from the default-value path to
        // direct row writes; proxyState must already be set when this runs, or this line throws
        // NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The body runs once per proxy: a second call sees proxyState set and returns, keeping the
        // first binding.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that newProxyInstance sets just before creating a proxy and clears
        // right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DropBoxInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DropBoxInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Carries over the default-value flag and the excluded field list. newProxyInstance passes
        // false and an empty list, so setter calls made during construction leave the row
        // untouched.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Exposes the Realm and row behind this object; insert, insertOrUpdate and copyOrUpdate use it
     * to detect objects already managed.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$user_name() {
        // checkIfValid runs before every read, so a read through a proxy whose Realm can no longer
        // be used fails here. The value comes from the current row each time.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.user_nameIndex);
    }

    /**
     * Setter with two paths. During construction it writes only when defaults are accepted,
     * passing true as the last argument to mark the value as a default. After construction it
     * validates the Realm and writes straight to the row. The other six setters follow the same
     * pattern on their own columns.
     */
    @Override
    public void realmSet$user_name(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // With defaults refused, values assigned while the object is being built are
                // dropped, so they cannot overwrite what the row already holds.
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is stored by clearing the column, which the schema allows because no column
                // is marked required.
                row.getTable().setNull(columnInfo.user_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.user_nameIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction the write goes through Row, so the Realm is checked first, just as
        // in the getters.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.user_nameIndex, value);
    }


    @Override
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    /**
     * Same two-path write as realmSet$user_name, on the key column; null clears it.
     */
    @Override
    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.keyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.keyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
    }


    @Override
    public String realmGet$secret() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.secretIndex);
    }

    @Override
    public void realmSet$secret(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.secretIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.secretIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.secretIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.secretIndex, value);
    }


    @Override
    public String realmGet$quota() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.quotaIndex);
    }

    @Override
    public void realmSet$quota(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.quotaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.quotaIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.quotaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.quotaIndex, value);
    }


    @Override
    public String realmGet$quota_normal() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.quota_normalIndex);
    }

    @Override
    public void realmSet$quota_normal(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.quota_normalIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.quota_normalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.quota_normalIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.quota_normalIndex, value);
    }


    @Override
    public String realmGet$access_token() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.access_tokenIndex);
    }

    @Override
    public void realmSet$access_token(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.access_tokenIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.access_tokenIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.access_tokenIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.access_tokenIndex, value);
    }


    /**
     * Like every getter here, this returns null for a column that holds null, which any of the
     * seven columns may.
     */
    @Override
    public String realmGet$account_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.account_idIndex);
    }

    @Override
    public void realmSet$account_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.account_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.account_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.account_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.account_idIndex, value);
    }


    /**
     * Returns the same name used for the schema entry, the ColumnInfo lookup and
     * INTERNAL_CLASS_NAME; all of these must stay equal for the table to be found.
     */
    public static String getSimpleClassName() {
        return "DropBoxInfo";
    }

    public static final class ClassNameHelper {
        /**
         * The internal realm's class name value of the {@link DropBoxInfo} class.
         */
        public static final String INTERNAL_CLASS_NAME = "DropBoxInfo";
    }

    /**
     * Built once when the class initialises and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Seven persisted properties and zero computed ones; the counts must match the calls
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder( "DropBoxInfo", 7, 0);
        // The three false flags mean no primary key, no index and not required. Each string column
        // may therefore hold null, and rows have no key to match on.
        builder.addPersistedProperty( "user_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty( "key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty( "secret", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty( "quota", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty( "quota_normal", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty( "access_token", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty( "account_id", RealmFieldType.STRING, false, false, false);

        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Reads the column positions from the schema actually opened, which can order columns
     * differently from the expected schema.
     */
    public static DropBoxInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DropBoxInfoColumnInfo(schemaInfo);
    }

    /**
     * Creates a new row first, then applies only the keys present in the JSON. A missing key
     * leaves the column as created, while an explicit JSON null stores null. Example:
     * {"key":"k","secret":null} sets key to k and secret to null and leaves the other five columns
     * untouched.
     */
    public static DropBoxInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The empty list excludes no field from the new object.
        final DropBoxInfo obj = realm.createObjectInternal(DropBoxInfo.class, true, Collections.<String>emptyList());
        if (json.has( "user_name")) {
            if (json.isNull( "user_name")) {
                obj.realmSet$user_name(null);
            } else {
                obj.realmSet$user_name(json.getString( "user_name"));
            }
        }

        if (json.has( "key")) {
            if (json.isNull( "key")) {
                obj.realmSet$key(null);
            } else {
                obj.realmSet$key(json.getString( "key"));
            }
        }
        if (json.has( "secret")) {
            if (json.isNull( "secret")) {
                obj.realmSet$secret(null);
            } else {
                obj.realmSet$secret(json.getString( "secret"));
            }
        }
        if (json.has( "quota")) {
            if (json.isNull( "quota")) {
                obj.realmSet$quota(null);
            } else {
                obj.realmSet$quota(json.getString( "quota"));
            }
        }
        if (json.has( "quota_normal")) {
            if (json.isNull( "quota_normal")) {
                obj.realmSet$quota_normal(null);
            } else {
                obj.realmSet$quota_normal(json.getString( "quota_normal"));
            }
        }
        if (json.has( "access_token")) {
            if (json.isNull( "access_token")) {
                obj.realmSet$access_token(null);
            } else {
                obj.realmSet$access_token(json.getString( "access_token"));
            }
        }
        if (json.has( "account_id")) {
            if (json.isNull( "account_id")) {
                obj.realmSet$account_id(null);
            } else {
                obj.realmSet$account_id(json.getString( "account_id"));
            }
        }

        // obj came from createObjectInternal and is managed, so the assignments above already went
        // to its row.
        return obj;
    }

    /**
     * Reads one JSON object into a plain DropBoxInfo and then copies it into the Realm, so nothing
     * is written until the whole object has been parsed. A malformed stream throws IOException
     * before any write happens.
     */
    @TargetApi(11)
    public static DropBoxInfo createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Not attached to any Realm until copyToRealm below.
        final DropBoxInfo obj = new DropBoxInfo();

        reader.beginObject();

        while (reader.hasNext()) {
                String name = reader.nextName();

                if (name.equals( "user_name")) {
                    // A JSON null must be consumed with skipValue; otherwise the reader stays on
                    // the value and the next nextName call fails.
                    if (reader.peek() != JsonToken.NULL) {
                        obj.realmSet$user_name(reader.nextString());
                    } else {
                        reader.skipValue();
                        obj.realmSet$user_name(null);
                    }
                }
                else if (name.equals( "key")) {
                    if (reader.peek() != JsonToken.NULL) {
                        obj.realmSet$key(reader.nextString());
                    } else {
                        reader.skipValue();
                        obj.realmSet$key(null);
                    }
                }
                else if (name.equals( "secret")) {
                    if (reader.peek() != JsonToken.NULL) {
                        obj.realmSet$secret(reader.nextString());
                    } else {
                        reader.skipValue();
                        obj.realmSet$secret(null);
                    }
                }
                else if (name.equals( "quota")) {
                    if (reader.peek() != JsonToken.NULL) {
                        obj.realmSet$quota(reader.nextString());
                    } else {
                        reader.skipValue();
                        obj.realmSet$quota(null);
                    }
                }
                else if (name.equals( "quota_normal")) {
                    if (reader.peek() != JsonToken.NULL) {
                        obj.realmSet$quota_normal(reader.nextString());
                    } else {
                        reader.skipValue();
                        obj.realmSet$quota_normal(null);
                    }
                }
                else if (name.equals( "access_token")) {
                    if (reader.peek() != JsonToken.NULL) {
                        obj.realmSet$access_token(reader.nextString());
                    } else {
                        reader.skipValue();
                        obj.realmSet$access_token(null);
                    }
                }
                else if (name.equals( "account_id")) {
                    if (reader.peek() != JsonToken.NULL) {
                        obj.realmSet$account_id(reader.nextString());
                    } else {
                        reader.skipValue();
                        obj.realmSet$account_id(null);
                    }
                } else {
                    // Unknown names are skipped together with their whole value, so extra keys or
                    // nested objects in the input are tolerated.
                    reader.skipValue();
                }
            }

        // endObject needs every member consumed, which the loop ensures by reading or skipping
        // each value.
        reader.endObject();

        // copyToRealm returns a managed copy; obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Writes one object as a new row using native setters and returns its row index. An object
     * already managed by a Realm with the same path is not duplicated: its existing row index is
     * returned, and nothing is written or cached.
     */
    public static long insert(Realm realm, DropBoxInfo object, Map<RealmModel,Long> cache){
        // The tests are ordered so the cast and the proxyState lookup run only for proxies, and
        // the path comparison runs only when that proxy has a Realm.
        if ((object instanceof RealmObjectProxy)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ViewHelper.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
            return ViewHelper.getProxyRowIndex(((RealmObjectProxy)object));
        }
        final Table table = realm.getTable(DropBoxInfo.class);
        final long tableNativePtr = table.getNativePtr();
        final DropBoxInfoColumnInfo columnInfo = (DropBoxInfoColumnInfo) realm.getSchema().getColumnInfo(DropBoxInfo.class);

        // The row is recorded in cache before its fields are written, mapping this object to its
        // row index for the caller.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        String realmGet$user_name = object.realmGet$user_name();
        // Null fields are skipped rather than written, leaving those columns as the fresh row
        // holds them; insertOrUpdate writes the null explicitly instead. The final false marks the
        // value as not being a default.
        if (realmGet$user_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_nameIndex, rowIndex, realmGet$user_name, false);
        }
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        }

        String realmGet$secret = object.realmGet$secret();
        if (realmGet$secret != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secretIndex, rowIndex, realmGet$secret, false);
        }

        String realmGet$quota = object.realmGet$quota();
        if (realmGet$quota != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quotaIndex, rowIndex, realmGet$quota, false);
        }

        String realmGet$quota_normal = object.realmGet$quota_normal();
        if (realmGet$quota_normal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quota_normalIndex, rowIndex, realmGet$quota_normal, false);
        }

        String realmGet$access_token = object.realmGet$access_token();
        if (realmGet$access_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.access_tokenIndex, rowIndex, realmGet$access_token, false);
        }

        String realmGet$account_id = object.realmGet$account_id();
        if (realmGet$account_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.account_idIndex, rowIndex, realmGet$account_id, false);
        }

        return rowIndex;
    }

    /**
     * Same flow as insert, except each field is written on both branches, with null stored through
     * nativeSetNull. The schema has no primary key, so an object not already in this Realm gets a
     * new row each time.
     */
    public static long insertOrUpdate(Realm realm, DropBoxInfo object, Map<RealmModel,Long> cache){
        if ((object instanceof RealmObjectProxy)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ViewHelper.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
            return ViewHelper.getProxyRowIndex(((RealmObjectProxy)object));
        }
        Table table = realm.getTable(DropBoxInfo.class);
        final long tableNativePtr = table.getNativePtr();
        DropBoxInfoColumnInfo columnInfo = (DropBoxInfoColumnInfo) realm.getSchema().getColumnInfo(DropBoxInfo.class);

        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        String realmGet$user_name = object.realmGet$user_name();
            if (realmGet$user_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.user_nameIndex, rowIndex, realmGet$user_name, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.user_nameIndex, rowIndex, false);
            }

        String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
            }

        String realmGet$secret = object.realmGet$secret();
            if (realmGet$secret != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.secretIndex, rowIndex, realmGet$secret, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.secretIndex, rowIndex, false);
            }

        String realmGet$quota = object.realmGet$quota();
            if (realmGet$quota != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quotaIndex, rowIndex, realmGet$quota, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.quotaIndex, rowIndex, false);
            }

        String realmGet$quota_normal = object.realmGet$quota_normal();
            if (realmGet$quota_normal != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quota_normalIndex, rowIndex, realmGet$quota_normal, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.quota_normalIndex, rowIndex, false);
            }

        String realmGet$access_token = object.realmGet$access_token();
            if (realmGet$access_token != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.access_tokenIndex, rowIndex, realmGet$access_token, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.access_tokenIndex, rowIndex, false);
            }

        String realmGet$account_id = object.realmGet$account_id();
            if (realmGet$account_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.account_idIndex, rowIndex, realmGet$account_id, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.account_idIndex, rowIndex, false);
            }

        return rowIndex;
    }


    /**
     * Batch form of insert. The table, native pointer and column indices are fetched once before
     * the loop, and an object already in cache is skipped, so duplicates in the iterator produce
     * one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> collection,
                              Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DropBoxInfo.class);
        final long tableNativePtr = table.getNativePtr();
        DropBoxInfoColumnInfo columnInfo = (DropBoxInfoColumnInfo) realm.getSchema().getColumnInfo(DropBoxInfo.class);

        while (collection.hasNext()) {
            // Every element must be a DropBoxInfo; this cast throws ClassCastException for other
            // model types.
            DropBoxInfo object = (DropBoxInfo) collection.next();

            if(!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy)
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ViewHelper.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
                    // For an object already in a Realm with the same path, its current row index
                    // goes into cache and no row is created.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);

                String realmGet$user_name = object.realmGet$user_name();
                if (realmGet$user_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_nameIndex, rowIndex, realmGet$user_name, false);
                }

                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                }

                String realmGet$secret = object.realmGet$secret();
                if (realmGet$secret != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.secretIndex, rowIndex, realmGet$secret, false);
                }

                String realmGet$quota = object.realmGet$quota();
                if (realmGet$quota != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.quotaIndex, rowIndex, realmGet$quota, false);
                }

                String realmGet$quota_normal = object.realmGet$quota_normal();
                if (realmGet$quota_normal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.quota_normalIndex, rowIndex, realmGet$quota_normal, false);
                }

                String realmGet$access_token = object.realmGet$access_token();
                if (realmGet$access_token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.access_tokenIndex, rowIndex, realmGet$access_token, false);
                }

                String realmGet$account_id = object.realmGet$account_id();
                if (realmGet$account_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.account_idIndex, rowIndex, realmGet$account_id, false);
                }

            }
        }
    }

    /**
     * Batch form of insertOrUpdate: the same loop as the batch insert, but null fields are written
     * with nativeSetNull instead of being skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> collection,
            Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DropBoxInfo.class);
        final long tableNativePtr = table.getNativePtr();
        DropBoxInfoColumnInfo columnInfo = (DropBoxInfoColumnInfo) realm.getSchema().getColumnInfo(DropBoxInfo.class);

        while (collection.hasNext()) {
            DropBoxInfo object = (DropBoxInfo) collection.next();
            // The containsKey test stops an object that occurs twice, or that an earlier call
            // sharing this cache already handled, from getting a second row.
            if(!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy)
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ViewHelper.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$user_name = object.realmGet$user_name();

                if (realmGet$user_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_nameIndex, rowIndex, realmGet$user_name, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_nameIndex, rowIndex, false);
                }

                String realmGet$key = object.realmGet$key();

                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
                }

                String realmGet$secret = object.realmGet$secret();

                if (realmGet$secret != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.secretIndex, rowIndex, realmGet$secret, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.secretIndex, rowIndex, false);
                }

                String realmGet$quota = object.realmGet$quota();

                if (realmGet$quota != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.quotaIndex, rowIndex, realmGet$quota, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.quotaIndex, rowIndex, false);
                }

                String realmGet$quota_normal = object.realmGet$quota_normal();

                if (realmGet$quota_normal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.quota_normalIndex, rowIndex, realmGet$quota_normal, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.quota_normalIndex, rowIndex, false);
                }

                String realmGet$access_token = object.realmGet$access_token();

                if (realmGet$access_token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.access_tokenIndex, rowIndex, realmGet$access_token, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.access_tokenIndex, rowIndex, false);
                }

                String realmGet$account_id = object.realmGet$account_id();

                if (realmGet$account_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.account_idIndex, rowIndex, realmGet$account_id, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.account_idIndex, rowIndex, false);
                }

            }
        }
    }

    /**
     * Returns the object itself when a Realm with the same path already manages it, a cached copy
     * when one exists, and a fresh copy otherwise. A managed object from a different file on the
     * same thread is copied like an unmanaged one.
     */
    public static DropBoxInfo copyOrUpdate(Realm realm, DropBoxInfoColumnInfo columnInfo,
            DropBoxInfo object, boolean update,
            Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if ((object instanceof RealmObjectProxy)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Thread ids are compared first, so an object from another thread is rejected even
            // when it belongs to the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache holds sources already copied in this operation, so a reference met twice maps
        // to one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
                return (DropBoxInfo) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects one addString per column in an OsObjectBuilder, creates the row, wraps it in a
     * proxy and records the source and proxy pair in cache.
     */
    public static DropBoxInfo copy(Realm realm, DropBoxInfoColumnInfo columnInfo,
            DropBoxInfo newObject, boolean update,
            Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DropBoxInfo) cachedRealmObject;
        }

        Table table = realm.getTable(DropBoxInfo.class);
        // flags go to the builder unchanged; this method reads no flag itself.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addString(columnInfo.user_nameIndex, newObject.realmGet$user_name());
        builder.addString(columnInfo.keyIndex, newObject.realmGet$key());
        builder.addString(columnInfo.secretIndex, newObject.realmGet$secret());
        builder.addString(columnInfo.quotaIndex, newObject.realmGet$quota());
        builder.addString(columnInfo.quota_normalIndex, newObject.realmGet$quota_normal());
        builder.addString(columnInfo.access_tokenIndex, newObject.realmGet$access_token());
        builder.addString(columnInfo.account_idIndex, newObject.realmGet$account_id());
        com_cydenex_viewmodel_models_DropBoxInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching after the row exists lets later copy or copyOrUpdate calls with the same source
        // return this proxy instead of adding another row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Produces a plain DropBoxInfo holding the current values, or null when realmObject is null or
     * currentDepth exceeds maxDepth. Example: with maxDepth 0, depth 0 is copied and depth 1
     * returns null.
     */
    public static DropBoxInfo createDetachedCopy(DropBoxInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {

        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        DropBoxInfo unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // A cached copy made at the same or a shallower depth is reused as it is. If it was
            // made deeper, say at depth 3 and now reached at depth 1, its fields are refilled and
            // minDepth is lowered to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (DropBoxInfo) cachedObject.object;
            }
            unmanagedObject = (DropBoxInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        else {
            unmanagedObject = new DropBoxInfo();
            // The new entry records the depth at which this object was first reached, and it is
            // cached before the fields are set.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }

        // Strings are copied value by value, so after this the copy no longer follows changes to
        // the row.
        unmanagedObject.realmSet$user_name(realmObject.realmGet$user_name());
        unmanagedObject.realmSet$key(realmObject.realmGet$key());
        unmanagedObject.realmSet$secret(realmObject.realmGet$secret());
        unmanagedObject.realmSet$quota(realmObject.realmGet$quota());
        unmanagedObject.realmSet$quota_normal(realmObject.realmGet$quota_normal());
        unmanagedObject.realmSet$access_token(realmObject.realmGet$access_token());
        unmanagedObject.realmSet$account_id(realmObject.realmGet$account_id());

        return unmanagedObject;
    }

    /**
     * Fills the thread-local context with this Realm, the row, the DropBoxInfo column indices,
     * false for defaults and no excluded fields, builds the proxy, then clears the context.
     * realm$injectObjectContext reads this context, so the set, construct and clear steps must
     * stay in that order on one thread.
     */
    public static com_cydenex_viewmodel_models_DropBoxInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DropBoxInfo.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_DropBoxInfoRealmProxy obj = new com_cydenex_viewmodel_models_DropBoxInfoRealmProxy();
        // Clearing right after construction stops a later proxy construction on this thread from
        // binding to this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Equality is by location: same proxy class, same Realm path, same table name and same row
     * index, so two separately created proxies for one row are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.class != o.getClass()) return false;

        com_cydenex_viewmodel_models_DropBoxInfoRealmProxy aDropBoxInfo = (com_cydenex_viewmodel_models_DropBoxInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDropBoxInfo.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = ViewHelper.getRealmTableName(proxyState);
        String otherTableName = ViewHelper.getRealmTableName(aDropBoxInfo.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aDropBoxInfo.proxyState.getRow$realm().getIndex()) {
            return false;
        }

        return true;
    }

    /**
     * Mixes path, table name and row index, so objects that are equal under equals get equal
     * hashes. Example with both names null and row index 5: 17 becomes 527, then 16337, then
     * 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ViewHelper.getRealmTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the upper half folds all 64 bits into the int: for row index 2^32 + 3 the XOR
        // gives 2^32 + 2, which casts to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An object whose Realm or row is no longer valid prints as Invalid object, and its fields
        // are not read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The literal pieces and each value are handed to ViewHelper in field order, with a null
        // value given as the text null. Each getter is called twice, once for the null test and
        // once for the value.
        StringBuilder stringBuilder = ViewHelper.newBuilderWithPair("DropBoxInfo = proxy[", "{user_name:");
        ViewHelper.appendFourStrings(stringBuilder,
                (realmGet$user_name() != null ? realmGet$user_name() : "null"), "}", ",", "{key:");
        ViewHelper.appendFourStrings(stringBuilder,
                (realmGet$key() != null ? realmGet$key() : "null"), "}", ",", "{secret:");
        ViewHelper.appendFourStrings(stringBuilder,
                (realmGet$secret() != null ? realmGet$secret() : "null"), "}", ",", "{quota:");
        ViewHelper.appendFourStrings(stringBuilder,
                (realmGet$quota() != null ? realmGet$quota() : "null"), "}", ",", "{quota_normal:");
        ViewHelper.appendFourStrings(stringBuilder,
                (realmGet$quota_normal() != null ? realmGet$quota_normal() : "null"), "}", ",", "{access_token:");
        ViewHelper.appendFourStrings(stringBuilder,
                (realmGet$access_token() != null ? realmGet$access_token() : "null"), "}", ",", "{account_id:");
        return ViewHelper.appendThreeStrings(stringBuilder,
                (realmGet$account_id() != null ? realmGet$account_id() : "null"), "}", "]");
    }

}
