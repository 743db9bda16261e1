package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

/** Part of the in-memory Realm stand-in (see io.realm.Realm): the schema of an open Realm, one entry per table. */
public class OsSchemaInfo {
    final Map<String, OsObjectSchemaInfo> classes = new HashMap<>();

    public OsSchemaInfo(OsSharedRealm shared) {
        for (Table table : shared.tables.values()) {
            classes.put(table.className, new OsObjectSchemaInfo(table.className, table.columns));
        }
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        OsObjectSchemaInfo info = classes.get(className);
        if (info == null) throw new IllegalArgumentException("Class '" + className + "' is not in the schema.");
        return info;
    }
}
