package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.Util;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Part of the in-memory Realm stand-in (see Realm): the classes of an open Realm; a migration changes them through it. */
public class RealmSchema {
    private final BaseRealm realm;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        Class<? extends RealmModel> model = Util.modelClass(clazz);
        ColumnInfo info = columnInfos.get(model);
        if (info == null) {
            info = RealmConfiguration.getSchemaMediator().createColumnInfo(model, new OsSchemaInfo(realm.shared));
            columnInfos.put(model, info);
        }
        return info;
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        String name = RealmConfiguration.getSchemaMediator().getSimpleClassName(clazz);
        Table table = realm.shared.getTable(name);
        if (table == null) throw new RealmException(name + " is not part of the schema for this Realm.");
        return table;
    }

    public RealmObjectSchema get(String className) {
        Table table = realm.shared.getTable(className);
        return table == null ? null : new RealmObjectSchema(this, table);
    }

    public boolean contains(String className) {
        return realm.shared.hasTable(className);
    }

    public Set<RealmObjectSchema> getAll() {
        Set<RealmObjectSchema> all = new LinkedHashSet<>();
        for (Table table : realm.shared.getTables()) all.add(new RealmObjectSchema(this, table));
        return all;
    }

    /**
     * Works on any Realm here, and remove below does too; Realm's schema for a typed Realm is
     * immutable and throws UnsupportedOperationException, so there classes change only through a
     * DynamicRealm, as in a migration.
     */
    public RealmObjectSchema create(String className) {
        if (realm.shared.hasTable(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return new RealmObjectSchema(this, realm.shared.createTable(className));
    }

    public void remove(String className) {
        realm.shared.removeTable(className);
    }
}
