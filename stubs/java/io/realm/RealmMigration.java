package io.realm;

/** Part of the in-memory Realm stand-in (see Realm): run when a Realm is opened with a newer schema version than it has. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
