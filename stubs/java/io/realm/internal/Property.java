package io.realm.internal;

import io.realm.RealmFieldType;

/** Part of the in-memory Realm stand-in (see io.realm.Realm): one column of a class. */
public class Property {
    public static final boolean PRIMARY_KEY = true;
    public static final boolean NOT_PRIMARY_KEY = false;
    public static final boolean INDEXED = true;
    public static final boolean NOT_INDEXED = false;
    public static final boolean REQUIRED = true;
    public static final boolean NOT_REQUIRED = false;

    final String name;
    final RealmFieldType type;
    final boolean primaryKey;
    final boolean required;
    final String linkedClassName;

    Property(String name, RealmFieldType type, boolean primaryKey, boolean required, String linkedClassName) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.required = required;
        this.linkedClassName = linkedClassName;
    }

    public String getName() {
        return name;
    }

    public RealmFieldType getType() {
        return type;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public boolean isRequired() {
        return required;
    }

    public String getLinkedObjectName() {
        return linkedClassName;
    }
}
