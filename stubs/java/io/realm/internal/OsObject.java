package io.realm.internal;

/** Part of the in-memory Realm stand-in (see io.realm.Realm): creates rows, with or without a primary key. */
public class OsObject {

    public static long createRow(Table table) {
        return table.addRow();
    }

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumn, Object primaryKeyValue) {
        if (table.findFirst(primaryKeyColumn, primaryKeyValue) != Table.NO_MATCH) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        long index = table.addRow();
        table.set(primaryKeyColumn, index, primaryKeyValue);
        return index;
    }

    public static Row createWithPrimaryKey(Table table, Object primaryKeyValue) {
        return table.getUncheckedRow(createRowWithPrimaryKey(table, table.getPrimaryKeyColumn(), primaryKeyValue));
    }
}
