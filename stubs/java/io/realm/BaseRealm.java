/*
 * Shared base of this stub's Realm and DynamicRealm, forwarding transactions and table access to
 * the per-path OsSharedRealm.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.Closeable;
import java.io.File;
import java.util.List;

/** Part of the in-memory Realm stand-in (see Realm): what Realm and DynamicRealm share. */
public abstract class BaseRealm implements Closeable {
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    final long threadId = Thread.currentThread().getId();
    final RealmConfiguration configuration;
    final OsSharedRealm shared;
    RealmSchema schema;
    boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.shared = OsSharedRealm.get(configuration.getPath(), true);
    }

    /**
     * Only the closed flag is checked and threadId is never read; the library also throws
     * IllegalStateException when a Realm is used from a thread other than the one that opened it.
     */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public long getVersion() {
        return shared.schemaVersion;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isEmpty() {
        for (Table table : shared.getTables()) {
            if (table.size() > 0) return false;
        }
        return true;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public void beginTransaction() {
        checkIfValid();
        shared.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        shared.commitTransaction();
    }

    public void cancelTransaction() {
        checkIfValid();
        shared.cancelTransaction();
    }

    public boolean isInTransaction() {
        return !closed && shared.isInTransaction();
    }

    /**
     * Does nothing beyond the validity check, whereas the library advances the Realm to its newest
     * data version.
     */
    public void refresh() {
        checkIfValid();
    }

    /** The key is not applied: this stand-in keeps the data in memory. */
    public void writeEncryptedCopyTo(File destination, byte[] key) {
        checkIfValid();
        shared.copyTo(destination.getAbsolutePath());
    }

    public void writeCopyTo(File destination) {
        writeEncryptedCopyTo(destination, null);
    }

    public void deleteAll() {
        checkIfValid();
        for (Table table : shared.getTables()) table.clear();
    }

    <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = schema.getTable(clazz);
        return configuration.getSchemaMediator().newInstance(clazz, this, table.getUncheckedRow(rowIndex),
                schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
    }

    @Override
    public void close() {
        closed = true;
    }

    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
