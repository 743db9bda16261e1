package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.Closeable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Part of the in-memory Realm stand-in (see io.realm.Realm): gathers column values, then writes
 * them into a new row (keyed by the primary key when the table has one) or into the row that
 * already holds that key.
 */
public class OsObjectBuilder implements Closeable {
    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();
    private final Map<Long, RealmList<?>> lists = new LinkedHashMap<>();

    /**
     * maxColumnIndex and the import flags are ignored here; in Realm,
     * ImportFlag.CHECK_SAME_VALUES_BEFORE_SET skips writing values that are unchanged, while this
     * builder always writes every value given.
     */
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void addInteger(long column, Number value) {
        values.put(column, value == null ? null : value.longValue());
    }

    public void addBoolean(long column, Boolean value) {
        values.put(column, value);
    }

    public void addString(long column, String value) {
        values.put(column, value);
    }

    public void addByteArray(long column, byte[] value) {
        values.put(column, value);
    }

    public void addDouble(long column, Double value) {
        values.put(column, value);
    }

    public void addNull(long column) {
        values.put(column, null);
    }

    public void addObject(long column, RealmModel value) {
        values.put(column, value == null ? null : ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    public <T extends RealmModel> void addObjectList(long column, RealmList<T> list) {
        lists.put(column, list);
    }

    public Row createNewObject() {
        long pk = table.getPrimaryKeyColumn();
        long index = pk == Table.NO_MATCH ? OsObject.createRow(table) : OsObject.createRowWithPrimaryKey(table, pk, values.get(pk));
        return write(index);
    }

    public void updateExistingObject() {
        long pk = table.getPrimaryKeyColumn();
        write(table.findFirst(pk, values.get(pk)));
    }

    private Row write(long index) {
        Row row = table.getUncheckedRow(index);
        for (Map.Entry<Long, Object> e : values.entrySet()) row.setValue(e.getKey(), e.getValue());
        for (Map.Entry<Long, RealmList<?>> e : lists.entrySet()) {
            OsList osList = row.getModelList(e.getKey());
            osList.removeAll();
            if (e.getValue() == null) continue;
            for (Object item : e.getValue()) {
                osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
        return row;
    }

    @Override
    public void close() {
    }
}
