package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Part of the in-memory Realm stand-in (see Realm): the rows a query matched. Live as in Realm:
 * after any write the query is answered again; an iterator walks the rows as they were when it
 * started.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private List<Long> rows;
    private long seenVersion = -1;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private Runnable watcher;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    List<Long> rows() {
        if (seenVersion != query.realm.shared.version || rows == null) {
            rows = query.evaluate();
            seenVersion = query.realm.shared.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return RealmQuery.object(query.realm, query.clazz, rows().get(location));
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        final List<Long> snapshot = new ArrayList<>(rows());
        return new Iterator<E>() {
            int next;

            @Override
            public boolean hasNext() {
                return next < snapshot.size();
            }

            @Override
            public E next() {
                return RealmQuery.object(query.realm, query.clazz, snapshot.get(next++));
            }
        };
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    @Override
    public boolean isValid() {
        return !query.realm.isClosed();
    }

    /**
     * Always true here because every query is answered synchronously; Realm's async results report
     * false until their background query finishes.
     */
    public boolean isLoaded() {
        return true;
    }

    /**
     * Returns true at once without waiting; in Realm this call blocks until the results are
     * loaded.
     */
    public boolean load() {
        return true;
    }

    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(0);
    }

    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    public E last() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(size() - 1);
    }

    public E last(E defaultValue) {
        return isEmpty() ? defaultValue : get(size() - 1);
    }

    @Override
    public RealmQuery<E> where() {
        return new RealmQuery<>(query.realm, query.clazz, this::rows);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    /**
     * Only checks that the Realm is open; Realm also throws IllegalStateException when this is
     * called outside a write transaction, but this stub deletes anyway.
     */
    @Override
    public boolean deleteAllFromRealm() {
        query.realm.checkIfValid();
        List<Long> snapshot = new ArrayList<>(rows());
        for (Long row : snapshot) {
            if (query.table.isValidRow(row)) query.table.moveLastOver(row);
        }
        return !snapshot.isEmpty();
    }

    /**
     * Like deleteAllFromRealm, this skips Realm's check for an open write transaction.
     */
    public void deleteFromRealm(int location) {
        query.realm.checkIfValid();
        query.table.moveLastOver(rows().get(location));
    }

    public boolean deleteFirstFromRealm() {
        if (isEmpty()) return false;
        deleteFromRealm(0);
        return true;
    }

    public boolean deleteLastFromRealm() {
        if (isEmpty()) return false;
        deleteFromRealm(size() - 1);
        return true;
    }

    private List<Object> values(String fieldName) {
        long column = query.table.getColumnIndex(fieldName);
        if (column == Table.NO_MATCH) throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        List<Object> values = new ArrayList<>();
        for (Long row : rows()) {
            Object v = query.table.getUncheckedRow(row).getValue(column);
            if (v != null) values.add(v);
        }
        return values;
    }

    public Number max(String fieldName) {
        Object max = null;
        for (Object v : values(fieldName)) if (max == null || RealmQuery.compare(v, max) > 0) max = v;
        return (Number) max;
    }

    public Number min(String fieldName) {
        Object min = null;
        for (Object v : values(fieldName)) if (min == null || RealmQuery.compare(v, min) < 0) min = v;
        return (Number) min;
    }

    public Number sum(String fieldName) {
        long sum = 0;
        double dsum = 0;
        boolean floating = false;
        for (Object v : values(fieldName)) {
            floating |= v instanceof Double || v instanceof Float;
            sum += ((Number) v).longValue();
            dsum += ((Number) v).doubleValue();
        }
        return floating ? (Number) dsum : (Number) sum;
    }

    /** Listeners run on this thread's looper after a write transaction that changed the results. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.realm.checkIfValid();
        if (android.os.Looper.myLooper() == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        // A null listener is stored and later called; Realm rejects a null listener with
        // IllegalArgumentException.
        listeners.add(listener);
        if (watcher != null) return;
        final android.os.Handler handler = new android.os.Handler(android.os.Looper.myLooper());
        final List<List<Object[]>> last = new ArrayList<>();
        last.add(contents());
        watcher = () -> handler.post(() -> {
            if (!isValid()) return;
            List<Object[]> now = contents();
            if (java.util.Arrays.deepEquals(now.toArray(), last.get(0).toArray())) return;
            last.set(0, now);
            for (RealmChangeListener<RealmResults<E>> l : new ArrayList<>(listeners)) l.onChange(this);
        });
        query.realm.shared.commitListeners.add(watcher);
    }

    private List<Object[]> contents() {
        List<Object[]> contents = new ArrayList<>();
        for (Long row : rows()) contents.add(query.table.copyOfRow(row));
        return contents;
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) removeAllChangeListeners();
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        if (watcher != null) query.realm.shared.commitListeners.remove(watcher);
        watcher = null;
    }
}
