package io.realm;

/** Part of the in-memory Realm stand-in (see Realm). */
public enum Sort {
    ASCENDING, DESCENDING
}
