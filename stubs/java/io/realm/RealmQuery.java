package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Part of the in-memory Realm stand-in (see Realm): conditions on the rows of one class (a field
 * may be a path through links, "a.b"), joined by and, or (AND binds tighter, as in Realm) and
 * groups, then sorted; answered by reading the rows.
 */
public class RealmQuery<E> {
    final BaseRealm realm;
    final Class<E> clazz;
    final Table table;
    private final Supplier<List<Long>> source;
    /** Open groups; each is a list of OR branches, a branch being conditions that must all hold. */
    private final Deque<List<List<Predicate<Row>>>> groups = new ArrayDeque<>();
    private boolean negateNext;
    private final List<Comparator<Row>> sorts = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    RealmQuery(BaseRealm realm, Class<E> clazz, Supplier<List<Long>> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.schema.getTable((Class) clazz);
        this.source = source;
        groups.push(newGroup());
    }

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this(realm, clazz, null);
    }

    private static List<List<Predicate<Row>>> newGroup() {
        List<List<Predicate<Row>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static Predicate<Row> predicateOf(List<List<Predicate<Row>>> group) {
        return row -> {
            for (List<Predicate<Row>> branch : group) {
                if (branch.stream().allMatch(p -> p.test(row))) return true;
            }
            return false;
        };
    }

    private RealmQuery<E> add(Predicate<Row> condition) {
        if (negateNext) {
            condition = condition.negate();
            negateNext = false;
        }
        List<List<Predicate<Row>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    /** A condition on a field: true when any value the path reaches passes the test. */
    private RealmQuery<E> field(String fieldName, Object value, Predicate<Object> test) {
        realm.checkIfValid();
        String[] path = fieldName.split("\\.");
        Table t = table;
        for (int i = 0; i < path.length; i++) {
            long column = t.getColumnIndex(path[i]);
            if (column == Table.NO_MATCH) {
                throw new IllegalArgumentException("Invalid query: field '" + path[i] + "' not found in class '" + t.getClassName() + "'.");
            }
            if (i < path.length - 1) {
                t = t.getLinkTarget(column);
            } else if (value != null && t.getColumnType(column) != typeOf(value)) {
                throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + t.getColumnType(column) + ", expected " + typeOf(value) + ".");
            }
        }
        return add(row -> reaches(row, path, 0, test));
    }

    @SuppressWarnings("unchecked")
    private static boolean reaches(Row row, String[] path, int i, Predicate<Object> test) {
        long column = row.getColumnIndex(path[i]);
        if (i == path.length - 1) return test.test(row.getValue(column));
        Table target = row.getTable().getLinkTarget(column);
        if (row.getColumnType(column) == RealmFieldType.OBJECT) {
            return !row.isNullLink(column) && reaches(target.getUncheckedRow(row.getLink(column)), path, i + 1, test);
        }
        for (Long index : (List<Long>) row.getValue(column)) {
            if (reaches(target.getUncheckedRow(index), path, i + 1, test)) return true;
        }
        return false;
    }

    private static RealmFieldType typeOf(Object value) {
        if (value instanceof Double) return RealmFieldType.DOUBLE;
        if (value instanceof Float) return RealmFieldType.FLOAT;
        if (value instanceof Number) return RealmFieldType.INTEGER;
        if (value instanceof Boolean) return RealmFieldType.BOOLEAN;
        if (value instanceof String) return RealmFieldType.STRING;
        if (value instanceof byte[]) return RealmFieldType.BINARY;
        if (value instanceof Date) return RealmFieldType.DATE;
        throw new IllegalArgumentException("Unsupported query value: " + value);
    }

    static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) return compare(stored, value) == 0;
        if (stored instanceof byte[] && value instanceof byte[]) return Arrays.equals((byte[]) stored, (byte[]) value);
        return Objects.equals(stored, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Number) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        return ((Comparable) a).compareTo(b);
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        return field(fieldName, value, v -> same(v, value));
    }

    private RealmQuery<E> notEqual(String fieldName, Object value) {
        return field(fieldName, value, v -> !same(v, value));
    }

    private RealmQuery<E> ordered(String fieldName, Object value, Predicate<Integer> sign) {
        return field(fieldName, value, v -> v != null && sign.test(compare(v, value)));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        if (casing == Case.SENSITIVE) return equal(fieldName, value);
        return field(fieldName, value, v -> v == null ? value == null : ((String) v).equalsIgnoreCase(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, byte[] value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqual(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Byte value) {
        return notEqual(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Short value) {
        return notEqual(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return notEqual(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return notEqual(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return notEqual(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return notEqual(fieldName, value);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return ordered(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return ordered(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return ordered(fieldName, value, c -> c >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return ordered(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return ordered(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return ordered(fieldName, value, c -> c <= 0);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return field(fieldName, from, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return field(fieldName, null, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return field(fieldName, null, Objects::nonNull);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return field(fieldName, value, v -> v != null && ((String) v).contains(value));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return field(fieldName, value, v -> v != null && ((String) v).startsWith(value));
    }

    /**
     * An empty array passes null as the type-check value and yields a condition no row meets,
     * whereas Realm throws IllegalArgumentException when the values array is empty.
     */
    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return field(fieldName, values.length == 0 ? null : values[0], v -> Arrays.stream(values).anyMatch(x -> same(v, x)));
    }

    /**
     * As with the Integer overload, an empty array matches nothing here instead of throwing
     * IllegalArgumentException as Realm does.
     */
    public RealmQuery<E> in(String fieldName, String[] values) {
        return field(fieldName, values.length == 0 ? null : values[0], v -> Arrays.asList(values).contains(v));
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new UnsupportedOperationException("endGroup() without beginGroup()");
        return add(predicateOf(groups.pop()));
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        long column = table.getColumnIndex(fieldName);
        if (column == Table.NO_MATCH) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + table.getClassName() + "'.");
        }
        Comparator<Row> order = (a, b) -> compare(a.getValue(column), b.getValue(column));
        sorts.add(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2);
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        for (int i = 0; i < fieldNames.length; i++) sort(fieldNames[i], sortOrders[i]);
        return this;
    }

    /** The row indexes that match, in source order or sorted. */
    List<Long> evaluate() {
        realm.checkIfValid();
        if (groups.size() > 1) throw new UnsupportedOperationException("Missing endGroup()");
        Predicate<Row> condition = predicateOf(groups.peek());
        List<Row> matches = new ArrayList<>();
        if (source == null) {
            for (long i = 0; i < table.getRowCapacity(); i++) {
                if (table.isValidRow(i) && condition.test(table.getUncheckedRow(i))) matches.add(table.getUncheckedRow(i));
            }
        } else {
            for (Long i : source.get()) {
                if (table.isValidRow(i) && condition.test(table.getUncheckedRow(i))) matches.add(table.getUncheckedRow(i));
            }
        }
        for (int i = sorts.size() - 1; i >= 0; i--) matches.sort(sorts.get(i));
        List<Long> indexes = new ArrayList<>(matches.size());
        for (Row row : matches) indexes.add(row.getIndex());
        return indexes;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /**
     * Answers at once on the calling thread, so the results are already loaded; in Realm the query
     * runs in the background and the results stay unloaded until it finishes.
     */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<Long> rows = evaluate();
        return rows.isEmpty() ? null : object(realm, clazz, rows.get(0));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> E object(BaseRealm realm, Class<E> clazz, long rowIndex) {
        return (E) realm.get((Class) clazz, rowIndex, false, java.util.Collections.<String>emptyList());
    }

    /**
     * Returns the first match, or null, at once; Realm instead returns a placeholder object that
     * is never null and loads in the background.
     */
    public E findFirstAsync() {
        return findFirst();
    }

    public long count() {
        return evaluate().size();
    }

    public Number max(String fieldName) {
        return findAll().max(fieldName);
    }

    public Number min(String fieldName) {
        return findAll().min(fieldName);
    }

    public Number sum(String fieldName) {
        return findAll().sum(fieldName);
    }
}
