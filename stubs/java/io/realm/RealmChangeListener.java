package io.realm;

/** Part of the in-memory Realm stand-in (see Realm): called after a write transaction changed what it watches. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
