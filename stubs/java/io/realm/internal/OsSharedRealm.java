/*
 * Data lives only in a static map in process memory, so nothing is written to disk and it is lost
 * when the process ends, unlike a Realm file.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the in-memory Realm stand-in (see io.realm.Realm): the data of one Realm file, shared by
 * every Realm instance opened on the same path. Holds the tables, the schema version, the write
 * transaction (a copy of the tables taken when it begins, put back when it is cancelled) and a
 * change counter that results and listeners compare.
 */
public class OsSharedRealm {
    private static final Map<String, OsSharedRealm> OPEN = new HashMap<>();

    public final String path;
    public long schemaVersion = -1;
    public long version;
    final Map<String, Table> tables = new LinkedHashMap<>();
    private Thread writer;
    private Map<String, Object[]> saved;
    public final List<Runnable> commitListeners = new ArrayList<>();

    private OsSharedRealm(String path) {
        this.path = path;
    }

    public static synchronized OsSharedRealm get(String path, boolean create) {
        OsSharedRealm shared = OPEN.get(path);
        if (shared == null && create) {
            shared = new OsSharedRealm(path);
            OPEN.put(path, shared);
        }
        return shared;
    }

    public static synchronized boolean delete(String path) {
        return OPEN.remove(path) != null;
    }

    public Table getTable(String className) {
        return tables.get(className);
    }

    public boolean hasTable(String className) {
        return tables.containsKey(className);
    }

    public Table createTable(String className) {
        Table table = new Table(this, className);
        tables.put(className, table);
        return table;
    }

    public void removeTable(String className) {
        tables.remove(className);
    }

    public Iterable<Table> getTables() {
        return tables.values();
    }

    /** A copy of this Realm's data under another path (writeEncryptedCopyTo). */
    public void copyTo(String otherPath) {
        // No encryption is applied to the copy, unlike writeEncryptedCopyTo in Realm.
        OsSharedRealm copy = get(otherPath, true);
        copy.schemaVersion = schemaVersion;
        copy.tables.clear();
        for (Table table : tables.values()) {
            copy.createTable(table.className).restore(table.save());
        }
    }

    public synchronized void beginTransaction() {
        while (writer != null && writer != Thread.currentThread()) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (writer != null) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writer = Thread.currentThread();
        saved = new HashMap<>();
        for (Table table : tables.values()) saved.put(table.className, table.save());
    }

    public void commitTransaction() {
        checkWrite();
        synchronized (this) {
            writer = null;
            saved = null;
            notifyAll();
        }
        // Listeners run synchronously on the committing thread, whereas Realm delivers change
        // notifications later through each thread's looper.
        for (Runnable listener : new ArrayList<>(commitListeners)) listener.run();
    }

    public synchronized void cancelTransaction() {
        checkWrite();
        tables.keySet().retainAll(saved.keySet());
        for (Map.Entry<String, Object[]> e : saved.entrySet()) {
            Table table = tables.get(e.getKey());
            if (table == null) table = createTable(e.getKey());
            table.restore(e.getValue());
        }
        version++;
        writer = null;
        saved = null;
        notifyAll();
    }

    public synchronized boolean isInTransaction() {
        return writer == Thread.currentThread();
    }

    void checkWrite() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
