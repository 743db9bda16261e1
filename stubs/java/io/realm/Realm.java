/*
 * Opens one counted instance per thread and path over the shared in-memory tables, and routes
 * object creation, copies and inserts to the app's schema mediator.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Realm Java (io.realm:realm-android-library), whose native core has no build for the
 * desktop JVM that runs the tests. It keeps each Realm's objects in memory, per file path of its
 * configuration (OsSharedRealm), as rows of Tables; the app's generated proxies and module mediator
 * (src/main/java/io/realm) read and write those rows through ProxyState/Row just as they did with
 * the native core. Write transactions (a cancelled one puts the data back), queries answered from
 * the rows, RealmList, RealmResults, copy/insert, deletes, schema versions with the migration hook,
 * and change listeners on this thread's looper are here; encryption keys are taken but not applied,
 * and nothing is written to disk. Only what the app calls is written.
 */
public class Realm extends BaseRealm {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Object DEFAULT_MODULE = new Object();
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = ThreadLocal.withInitial(HashMap::new);

    private int referenceCount;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
        synchronized (shared) {
            openSchema();
        }
        this.schema = new RealmSchema(this);
    }

    /** Creates the tables on first open, or runs the migration when the stored schema is older. */
    private void openSchema() {
        long version = configuration.getSchemaVersion();
        if (shared.schemaVersion >= 0 && shared.schemaVersion < version) {
            if (configuration.getMigration() == null) {
                // The library throws RealmMigrationNeededException, not RealmException, when a
                // migration is needed and none is configured.
                throw new RealmException("Migration is required, from schema version " + shared.schemaVersion + " to " + version);
            }
            DynamicRealm dynamicRealm = new DynamicRealm(configuration);
            dynamicRealm.beginTransaction();
            configuration.getMigration().migrate(dynamicRealm, shared.schemaVersion, version);
            dynamicRealm.commitTransaction();
        } else if (shared.schemaVersion > version) {
            throw new IllegalArgumentException("Provided schema version " + version + " is less than last set version " + shared.schemaVersion + ".");
        }
        Collection<OsObjectSchemaInfo> expected = configuration.getSchemaMediator().getExpectedObjectSchemaInfoMap().values();
        for (OsObjectSchemaInfo info : expected) {
            if (!shared.hasTable(info.getClassName())) shared.createTable(info.getClassName());
        }
        // Missing columns are added without a version bump, whereas the library throws
        // RealmMigrationNeededException when the schema differs at the same version.
        for (OsObjectSchemaInfo info : expected) {
            Table table = shared.getTable(info.getClassName());
            for (Property p : info.getProperties()) {
                if (table.getColumnIndex(p.getName()) != Table.NO_MATCH) continue;
                Table target = p.getLinkedObjectName() == null ? null : shared.getTable(p.getLinkedObjectName());
                table.addColumn(p.getType(), p.getName(), p.isRequired(), p.isPrimaryKey(), target);
            }
        }
        shared.schemaVersion = version;
    }

    public static synchronized void init(Context context) {
        // A null context fails here with NullPointerException, whereas the library throws
        // IllegalArgumentException for it.
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder(applicationContext).build();
    }

    public static Object getDefaultModule() {
        return DEFAULT_MODULE;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** One instance per thread and path, counted: it closes when each getInstance has had its close. */
    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> open = INSTANCES.get();
        // Only the path is compared, whereas the library throws IllegalArgumentException when the
        // same file is opened with a different configuration.
        Realm realm = open.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration);
            open.put(configuration.getPath(), realm);
        }
        realm.referenceCount++;
        return realm;
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Only this thread's open instances are checked, whereas the library refuses deletion
        // while the file is open on any thread.
        if (INSTANCES.get().containsKey(configuration.getPath())) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + configuration.getPath());
        }
        return OsSharedRealm.delete(configuration.getPath());
    }

    @Override
    public void close() {
        if (closed || --referenceCount > 0) return;
        if (isInTransaction()) cancelTransaction();
        closed = true;
        INSTANCES.get().remove(getPath());
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return schema.getTable(clazz);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        return createObjectInternal(clazz, true, Collections.<String>emptyList());
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return createObjectInternal(clazz, primaryKeyValue, true, Collections.<String>emptyList());
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = schema.getTable(clazz);
        if (table.getPrimaryKeyColumn() != Table.NO_MATCH) {
            throw new RealmException("'" + table.getClassName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return newObject(clazz, table.getUncheckedRow(OsObject.createRow(table)), acceptDefaultValue, excludeFields);
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = schema.getTable(clazz);
        return newObject(clazz, OsObject.createWithPrimaryKey(table, primaryKeyValue), acceptDefaultValue, excludeFields);
    }

    private <E extends RealmModel> E newObject(Class<E> clazz, Row row, boolean acceptDefaultValue, List<String> excludeFields) {
        return configuration.getSchemaMediator().newInstance(clazz, this, row, schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
    }

    private RealmProxyMediator mediator() {
        checkIfValid();
        return configuration.getSchemaMediator();
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        return copyOrUpdate(object, false, flags);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) managed.add(copyToRealm(object, flags));
        return managed;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return copyOrUpdate(object, true, flags);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) managed.add(copyToRealmOrUpdate(object, flags));
        return managed;
    }

    private <E extends RealmModel> E copyOrUpdate(E object, boolean update, ImportFlag... flags) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        Set<ImportFlag> flagSet = flags.length == 0 ? EnumSet.noneOf(ImportFlag.class) : EnumSet.copyOf(Arrays.asList(flags));
        return mediator().copyOrUpdate(this, object, update, new HashMap<RealmModel, RealmObjectProxy>(), flagSet);
    }

    public void insert(RealmModel object) {
        mediator().insert(this, object, new HashMap<RealmModel, Long>());
    }

    public void insert(Collection<? extends RealmModel> objects) {
        mediator().insert(this, objects);
    }

    public void insertOrUpdate(RealmModel object) {
        mediator().insertOrUpdate(this, object, new HashMap<RealmModel, Long>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        mediator().insertOrUpdate(this, objects);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        // A negative maxDepth is not rejected here, though the library throws
        // IllegalArgumentException for it.
        if (!RealmObject.isManaged(realmObject) || !RealmObject.isValid(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return mediator().createDetachedCopy(realmObject, maxDepth, new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) copies.add(copyFromRealm(object));
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        schema.getTable(clazz).clear();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    /**
     * Runs the transaction at once on a Realm of this thread (this stand-in has no background
     * writer), then posts the callback to this thread's looper.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkIfValid();
        Throwable error = null;
        Realm realm = getInstance(configuration);
        try {
            realm.executeTransaction(transaction);
        } catch (RuntimeException e) {
            error = e;
        } finally {
            realm.close();
        }
        final Throwable failure = error;
        Runnable callback = () -> {
            if (failure == null && onSuccess != null) onSuccess.onSuccess();
            if (failure != null && onError != null) onError.onError(failure);
        };
        // With no looper the callback runs at once, whereas the library throws
        // IllegalStateException when callbacks are given on a thread without a looper.
        if (Looper.myLooper() != null) new Handler(Looper.myLooper()).post(callback);
        else callback.run();
        return new RealmAsyncTask();
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
