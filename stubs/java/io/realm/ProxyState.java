/*
 * Keeps a managed object's realm and row, and fires its listeners through one commit watcher that
 * compares snapshots of the row.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Part of the in-memory Realm stand-in (see Realm): a managed object's Realm and row, and its change listeners. */
public final class ProxyState<E extends RealmModel> {
    private final E model;
    private BaseRealm realm;
    private Row row;
    private boolean underConstruction = true;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;
    private final List<RealmChangeListener<E>> listeners = new ArrayList<>();
    private Runnable watcher;

    public ProxyState(E model) {
        this.model = model;
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }

    public boolean getAcceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public List<String> getExcludeFields$realm() {
        return excludeFields;
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public void setConstructionFinished() {
        underConstruction = false;
        excludeFields = null;
    }

    public void checkValidObject(RealmModel value) {
        if (!RealmObject.isValid(value) || !RealmObject.isManaged(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (!((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }

    /** Listeners run on this thread's looper after a write transaction that changed or deleted the object. */
    void addChangeListener(RealmChangeListener<E> listener) {
        realm.checkIfValid();
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        // The library rejects a null listener with IllegalArgumentException and ignores one
        // already registered; this stub adds both, so a listener added twice fires twice.
        listeners.add(listener);
        if (watcher != null) return;
        final Handler handler = new Handler(Looper.myLooper());
        final Object[][] last = {row.getTable().copyOfRow(row.getIndex())};
        watcher = () -> handler.post(() -> {
            Object[] now = row.getTable().copyOfRow(row.getIndex());
            if (last[0] == null || Arrays.deepEquals(now, last[0])) return;
            last[0] = now;
            for (RealmChangeListener<E> l : new ArrayList<>(listeners)) l.onChange(model);
        });
        realm.shared.commitListeners.add(watcher);
    }

    void removeChangeListener(RealmChangeListener<E> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) removeAllChangeListeners();
    }

    void removeAllChangeListeners() {
        listeners.clear();
        if (watcher != null) realm.shared.commitListeners.remove(watcher);
        watcher = null;
    }
}
