/*
 * Realm declares Row as an interface implemented by UncheckedRow and CheckedRow, whereas this stub
 * makes it a plain class that reaches Table.get and Table.set by row index.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.Date;

/** Part of the in-memory Realm stand-in (see io.realm.Realm): one row of a Table, read and written by column index. */
public class Row {
    final Table table;
    final long index;

    public Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public boolean isAttached() {
        return table.isValidRow(index);
    }

    public boolean isValid() {
        return isAttached();
    }

    public long getColumnCount() {
        return table.getColumnCount();
    }

    public long getColumnIndex(String name) {
        return table.getColumnIndex(name);
    }

    public String getColumnName(long column) {
        return table.getColumnName(column);
    }

    public RealmFieldType getColumnType(long column) {
        return table.getColumnType(column);
    }

    public Object getValue(long column) {
        return table.get(column, index);
    }

    public void setValue(long column, Object value) {
        table.set(column, index, value);
    }

    public long getLong(long column) {
        Object v = getValue(column);
        return v == null ? 0 : ((Number) v).longValue();
    }

    public boolean getBoolean(long column) {
        Object v = getValue(column);
        return v != null && (Boolean) v;
    }

    public double getDouble(long column) {
        Object v = getValue(column);
        return v == null ? 0 : ((Number) v).doubleValue();
    }

    public float getFloat(long column) {
        Object v = getValue(column);
        return v == null ? 0 : ((Number) v).floatValue();
    }

    public Date getDate(long column) {
        return (Date) getValue(column);
    }

    public String getString(long column) {
        return (String) getValue(column);
    }

    public byte[] getBinaryByteArray(long column) {
        return (byte[]) getValue(column);
    }

    public boolean isNull(long column) {
        return getValue(column) == null;
    }

    public long getLink(long column) {
        Object v = getValue(column);
        return v == null ? Table.NO_MATCH : (Long) v;
    }

    public boolean isNullLink(long column) {
        return getValue(column) == null;
    }

    public OsList getModelList(long column) {
        return new OsList(this, column);
    }

    public void setLong(long column, long value) {
        table.set(column, index, value);
    }

    public void setBoolean(long column, boolean value) {
        table.set(column, index, value);
    }

    public void setDouble(long column, double value) {
        table.set(column, index, value);
    }

    public void setFloat(long column, float value) {
        table.set(column, index, value);
    }

    public void setDate(long column, Date value) {
        table.set(column, index, value);
    }

    public void setString(long column, String value) {
        table.set(column, index, value);
    }

    public void setBinaryByteArray(long column, byte[] value) {
        table.set(column, index, value);
    }

    public void setNull(long column) {
        table.set(column, index, null);
    }

    public void setLink(long column, long value) {
        table.set(column, index, value);
    }

    public void nullifyLink(long column) {
        table.set(column, index, null);
    }
}
