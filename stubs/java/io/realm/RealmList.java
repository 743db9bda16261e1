package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the in-memory Realm stand-in (see Realm): a list of objects; unmanaged it is a plain
 * list, managed it reads and writes a list column (OsList) of its owner's row. Unmanaged objects
 * added to a managed list are copied into the Realm first.
 */
public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Class<E> clazz;
    private final OsList osList;
    private final BaseRealm realm;
    private final List<E> unmanagedList;

    public RealmList() {
        this.clazz = null;
        this.osList = null;
        this.realm = null;
        this.unmanagedList = new ArrayList<>();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        this();
        unmanagedList.addAll(Arrays.asList(objects));
    }

    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.clazz = clazz;
        this.osList = osList;
        this.realm = realm;
        this.unmanagedList = null;
    }

    @Override
    public boolean isManaged() {
        return realm != null;
    }

    @Override
    public boolean isValid() {
        return realm == null || (!realm.isClosed() && osList.isValid());
    }

    private List<Long> rowIndexes() {
        List<Long> rows = new ArrayList<>();
        for (long i = 0; i < osList.size(); i++) rows.add(osList.getRowIndex(i));
        return rows;
    }

    /** The row of an object for this list, copying an unmanaged one into the Realm first. */
    private long rowOf(E object) {
        if (object == null) throw new IllegalArgumentException("RealmList does not accept null values.");
        RealmModel model = (RealmModel) object;
        if (model instanceof RealmObjectProxy) {
            ProxyState<?> proxyState = ((RealmObjectProxy) model).realmGet$proxyState();
            if (!proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                throw new IllegalArgumentException("Cannot copy an object from another Realm instance.");
            }
            return proxyState.getRow$realm().getIndex();
        }
        Realm typed = (Realm) realm;
        boolean hasPrimaryKey = typed.getTable(model.getClass()).getPrimaryKeyColumn() != Table.NO_MATCH;
        RealmModel managed = hasPrimaryKey ? typed.copyToRealmOrUpdate(model) : typed.copyToRealm(model);
        return ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
    }

    @Override
    public E get(int location) {
        if (!isManaged()) return unmanagedList.get(location);
        realm.checkIfValid();
        return RealmQuery.object(realm, clazz, osList.getRowIndex(location));
    }

    @Override
    public int size() {
        if (!isManaged()) return unmanagedList.size();
        realm.checkIfValid();
        return (int) osList.size();
    }

    @Override
    public boolean add(E object) {
        if (!isManaged()) return unmanagedList.add(object);
        osList.addRow(rowOf(object));
        modCount++;
        return true;
    }

    @Override
    public void add(int location, E object) {
        if (!isManaged()) {
            unmanagedList.add(location, object);
            return;
        }
        osList.insertRow(location, rowOf(object));
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        if (!isManaged()) return unmanagedList.set(location, object);
        E old = get(location);
        osList.setRow(location, rowOf(object));
        return old;
    }

    @Override
    public E remove(int location) {
        if (!isManaged()) return unmanagedList.remove(location);
        E old = get(location);
        osList.remove(location);
        modCount++;
        return old;
    }

    @Override
    public void clear() {
        if (!isManaged()) {
            unmanagedList.clear();
            return;
        }
        osList.removeAll();
        modCount++;
    }

    public void move(int oldPos, int newPos) {
        if (!isManaged()) {
            unmanagedList.add(newPos, unmanagedList.remove(oldPos));
            return;
        }
        osList.move(oldPos, newPos);
    }

    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return get(0);
    }

    public E last() {
        if (isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return get(size() - 1);
    }

    private void checkManaged() {
        if (!isManaged()) throw new UnsupportedOperationException("This method is only available in managed mode.");
        realm.checkIfValid();
    }

    @Override
    public RealmQuery<E> where() {
        checkManaged();
        return new RealmQuery<>(realm, clazz, this::rowIndexes);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    @Override
    public boolean deleteAllFromRealm() {
        checkManaged();
        boolean any = osList.size() > 0;
        osList.deleteAll();
        modCount++;
        return any;
    }

    public void deleteFromRealm(int location) {
        checkManaged();
        osList.delete(location);
        modCount++;
    }
}
