package io.realm;

/** Part of the in-memory Realm stand-in (see Realm): what every model class is. */
public interface RealmModel {
}
