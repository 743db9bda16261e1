package io.realm;

/** Part of the in-memory Realm stand-in (see Realm). */
public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
