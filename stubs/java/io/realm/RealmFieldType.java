package io.realm;

/** Part of the in-memory Realm stand-in (see Realm): the column types the models use. */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, BINARY, DATE, FLOAT, DOUBLE, OBJECT, LIST
}
