package io.realm;

/** Part of the in-memory Realm stand-in (see Realm). */
public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
