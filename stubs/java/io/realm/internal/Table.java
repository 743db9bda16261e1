package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the in-memory Realm stand-in (see io.realm.Realm): the rows of one class. A row is an
 * Object[] with one cell per column (Long, Boolean, String, byte[], Double, Float, Date, the row
 * index of a linked object, or a List of row indexes); a deleted row leaves a null slot, so row
 * indexes stay stable. The "native pointer" the proxies pass to the static native* methods is a
 * number that finds the table again.
 */
public class Table {
    public static final long NO_MATCH = -1;
    private static final Map<Long, Table> BY_PTR = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_PTR = new AtomicLong(1);

    final OsSharedRealm shared;
    final String className;
    List<Property> columns = new ArrayList<>();
    ArrayList<Object[]> rows = new ArrayList<>();
    private final long ptr = NEXT_PTR.getAndIncrement();

    Table(OsSharedRealm shared, String className) {
        this.shared = shared;
        this.className = className;
        BY_PTR.put(ptr, this);
    }

    public long getNativePtr() {
        return ptr;
    }

    public String getName() {
        return "class_" + className;
    }

    public String getClassName() {
        return className;
    }

    public OsSharedRealm getSharedRealm() {
        return shared;
    }

    public long size() {
        long n = 0;
        for (Object[] row : rows) if (row != null) n++;
        return n;
    }

    /** Row slots, deleted ones included: valid indexes are below this. */
    public long getRowCapacity() {
        return rows.size();
    }

    public long getColumnCount() {
        return columns.size();
    }

    public long getColumnIndex(String name) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).name.equals(name)) return i;
        }
        return NO_MATCH;
    }

    public String getColumnName(long column) {
        return columns.get((int) column).name;
    }

    public RealmFieldType getColumnType(long column) {
        return columns.get((int) column).type;
    }

    public boolean isColumnRequired(long column) {
        return columns.get((int) column).required;
    }

    public Table getLinkTarget(long column) {
        return shared.getTable(columns.get((int) column).linkedClassName);
    }

    public long getPrimaryKeyColumn() {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).primaryKey) return i;
        }
        return NO_MATCH;
    }

    public void setPrimaryKey(String name) {
        for (int i = 0; i < columns.size(); i++) {
            Property p = columns.get(i);
            columns.set(i, new Property(p.name, p.type, p.name.equals(name), p.required, p.linkedClassName));
        }
    }

    // ---- schema changes (schema creation and migrations)

    public long addColumn(RealmFieldType type, String name, boolean required, boolean primaryKey, Table linkTarget) {
        columns.add(new Property(name, type, primaryKey, required, linkTarget == null ? null : linkTarget.className));
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = rows.get(i);
            if (row == null) continue;
            Object[] grown = Arrays.copyOf(row, columns.size());
            grown[columns.size() - 1] = defaultValue(columns.get(columns.size() - 1));
            rows.set(i, grown);
        }
        shared.version++;
        return columns.size() - 1;
    }

    public void removeColumn(long column) {
        columns.remove((int) column);
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = rows.get(i);
            if (row == null) continue;
            List<Object> cells = new ArrayList<>(Arrays.asList(row));
            cells.remove((int) column);
            rows.set(i, cells.toArray());
        }
        shared.version++;
    }

    public void renameColumn(long column, String newName) {
        Property p = columns.get((int) column);
        columns.set((int) column, new Property(newName, p.type, p.primaryKey, p.required, p.linkedClassName));
    }

    static Object defaultValue(Property p) {
        switch (p.type) {
            case LIST: return new ArrayList<Long>();
            case INTEGER: return p.required ? (Object) 0L : null;
            case BOOLEAN: return p.required ? (Object) false : null;
            case DOUBLE: return p.required ? (Object) 0d : null;
            case FLOAT: return p.required ? (Object) 0f : null;
            case STRING: return p.required ? "" : null;
            case BINARY: return p.required ? new byte[0] : null;
            default: return null;
        }
    }

    // ---- rows

    public Row getUncheckedRow(long index) {
        return new Row(this, index);
    }

    public boolean isValidRow(long index) {
        return index >= 0 && index < rows.size() && rows.get((int) index) != null;
    }

    long addRow() {
        shared.checkWrite();
        Object[] row = new Object[columns.size()];
        for (int i = 0; i < row.length; i++) row[i] = defaultValue(columns.get(i));
        rows.add(row);
        shared.version++;
        return rows.size() - 1;
    }

    Object get(long column, long index) {
        if (!isValidRow(index)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return rows.get((int) index)[(int) column];
    }

    void set(long column, long index, Object value) {
        shared.checkWrite();
        get(column, index);
        rows.get((int) index)[(int) column] = value instanceof Number && !(value instanceof Double || value instanceof Float)
                ? (Object) ((Number) value).longValue() : value;
        shared.version++;
    }

    /** Deletes a row, and drops the links and list entries that pointed to it. */
    public void moveLastOver(long index) {
        shared.checkWrite();
        get(0, index);
        // Realm core's moveLastOver moves the last row into the freed slot, so that row's index
        // changes; here the slot is only set to null and every other row keeps its index.
        rows.set((int) index, null);
        for (Table table : shared.getTables()) {
            for (int c = 0; c < table.columns.size(); c++) {
                Property p = table.columns.get(c);
                if (!className.equals(p.linkedClassName)) continue;
                for (Object[] row : table.rows) {
                    if (row == null) continue;
                    if (p.type == RealmFieldType.LIST) {
                        ((List<?>) row[c]).removeIf(v -> ((Long) v) == index);
                    } else if (row[c] != null && (Long) row[c] == index) {
                        row[c] = null;
                    }
                }
            }
        }
        shared.version++;
    }

    public void clear() {
        // Realm's clear leaves the table with no rows at all; here each live row is deleted
        // through moveLastOver, so the null slots remain and getRowCapacity does not drop to zero.
        for (long i = 0; i < rows.size(); i++) {
            if (isValidRow(i)) moveLastOver(i);
        }
    }

    /** Rows whose cell in the given column equals value (Long for every integer type). */
    public long findFirst(long column, Object value) {
        Object wanted = value instanceof Number && !(value instanceof Double || value instanceof Float)
                ? (Object) ((Number) value).longValue() : value;
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = rows.get(i);
            if (row != null && (wanted instanceof byte[] ? Arrays.equals((byte[]) wanted, (byte[]) row[(int) column]) : Objects.equals(wanted, row[(int) column]))) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public long findFirstLong(long column, long value) {
        return findFirst(column, value);
    }

    public long findFirstString(long column, String value) {
        return findFirst(column, value);
    }

    public long findFirstNull(long column) {
        return findFirst(column, null);
    }

    /**
     * This setter and the others here ignore isDefault; in Realm the flag marks the write as
     * setting a field's default value.
     */
    public void setLong(long column, long index, long value, boolean isDefault) {
        set(column, index, value);
    }

    public void setString(long column, long index, String value, boolean isDefault) {
        set(column, index, value);
    }

    public void setBoolean(long column, long index, boolean value, boolean isDefault) {
        set(column, index, value);
    }

    public void setBinaryByteArray(long column, long index, byte[] value, boolean isDefault) {
        set(column, index, value);
    }

    public void setDouble(long column, long index, double value, boolean isDefault) {
        set(column, index, value);
    }

    public void setFloat(long column, long index, float value, boolean isDefault) {
        set(column, index, value);
    }

    public void setDate(long column, long index, Date value, boolean isDefault) {
        set(column, index, value);
    }

    public void setNull(long column, long index, boolean isDefault) {
        set(column, index, null);
    }

    public void setLink(long column, long index, long value, boolean isDefault) {
        set(column, index, value);
    }

    public void nullifyLink(long column, long index) {
        set(column, index, null);
    }

    // ---- the calls the generated proxies make by table pointer

    private static Table of(long ptr) {
        return BY_PTR.get(ptr);
    }

    public static void nativeSetLong(long ptr, long column, long index, long value, boolean isDefault) {
        of(ptr).set(column, index, value);
    }

    public static void nativeSetString(long ptr, long column, long index, String value, boolean isDefault) {
        of(ptr).set(column, index, value);
    }

    public static void nativeSetBoolean(long ptr, long column, long index, boolean value, boolean isDefault) {
        of(ptr).set(column, index, value);
    }

    public static void nativeSetByteArray(long ptr, long column, long index, byte[] value, boolean isDefault) {
        of(ptr).set(column, index, value);
    }

    public static void nativeSetDouble(long ptr, long column, long index, double value, boolean isDefault) {
        of(ptr).set(column, index, value);
    }

    public static void nativeSetNull(long ptr, long column, long index, boolean isDefault) {
        of(ptr).set(column, index, null);
    }

    public static void nativeSetLink(long ptr, long column, long index, long value, boolean isDefault) {
        of(ptr).set(column, index, value);
    }

    public static void nativeNullifyLink(long ptr, long column, long index) {
        of(ptr).set(column, index, null);
    }

    public static long nativeFindFirstInt(long ptr, long column, long value) {
        return of(ptr).findFirst(column, value);
    }

    public static long nativeFindFirstString(long ptr, long column, String value) {
        return of(ptr).findFirst(column, value);
    }

    public static long nativeFindFirstNull(long ptr, long column) {
        return of(ptr).findFirst(column, null);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }

    // ---- copies for cancelled transactions and change listeners

    public Object[] copyOfRow(long index) {
        return isValidRow(index) ? copyRow(rows.get((int) index)) : null;
    }

    Object[] save() {
        ArrayList<Object[]> copy = new ArrayList<>(rows.size());
        for (Object[] row : rows) copy.add(copyRow(row));
        return new Object[] {new ArrayList<>(columns), copy};
    }

    @SuppressWarnings("unchecked")
    void restore(Object[] saved) {
        columns = new ArrayList<>((List<Property>) saved[0]);
        rows = new ArrayList<>();
        for (Object[] row : (List<Object[]>) saved[1]) rows.add(copyRow(row));
    }

    private static Object[] copyRow(Object[] row) {
        if (row == null) return null;
        Object[] copy = row.clone();
        for (int i = 0; i < copy.length; i++) {
            if (copy[i] instanceof List) copy[i] = new ArrayList<>((List<?>) copy[i]);
        }
        return copy;
    }
}
