package io.realm;

/** Part of the in-memory Realm stand-in (see Realm). */
public enum Case {
    SENSITIVE, INSENSITIVE
}
