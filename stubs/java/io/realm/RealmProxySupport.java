package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Part of the in-memory Realm stand-in (see Realm): the work of the proxies whose generated source
 * was not recovered (the io.realm proxy classes that say so at their top). It reads a model's
 * persisted fields (its non-static fields, in declaration order; @PrimaryKey marks the key) and
 * reads and writes them by name through the proxy's row, as the generated code does by column.
 */
public final class RealmProxySupport {
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private RealmProxySupport() {
    }

    static synchronized List<Field> fields(Class<?> model) {
        List<Field> fields = FIELDS.get(model);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Field f : model.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
            FIELDS.put(model, fields);
        }
        return fields;
    }

    private static Field field(Class<?> model, String name) {
        for (Field f : fields(model)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException(name + " is not a field of " + model.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends RealmModel> elementClass(Field f) {
        return (Class<? extends RealmModel>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
    }

    private static RealmFieldType typeOf(Field f) {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class || t == Short.class
                || t == byte.class || t == Byte.class) return RealmFieldType.INTEGER;
        if (t == boolean.class || t == Boolean.class) return RealmFieldType.BOOLEAN;
        if (t == String.class) return RealmFieldType.STRING;
        if (t == byte[].class) return RealmFieldType.BINARY;
        if (t == double.class || t == Double.class) return RealmFieldType.DOUBLE;
        if (t == float.class || t == Float.class) return RealmFieldType.FLOAT;
        if (t == java.util.Date.class) return RealmFieldType.DATE;
        if (RealmModel.class.isAssignableFrom(t)) return RealmFieldType.OBJECT;
        if (t == RealmList.class) return RealmFieldType.LIST;
        throw new IllegalArgumentException("Field type not supported: " + f);
    }

    /** The schema of a model class, from its fields. */
    public static OsObjectSchemaInfo expectedObjectSchemaInfo(Class<? extends RealmModel> model) {
        List<Field> fields = fields(model);
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(model.getSimpleName(), fields.size(), 0);
        for (Field f : fields) {
            RealmFieldType type = typeOf(f);
            if (type == RealmFieldType.OBJECT) builder.addPersistedLinkProperty(f.getName(), type, f.getType().getSimpleName());
            else if (type == RealmFieldType.LIST) builder.addPersistedLinkProperty(f.getName(), type, elementClass(f).getSimpleName());
            else {
                boolean primaryKey = f.isAnnotationPresent(PrimaryKey.class);
                builder.addPersistedProperty(f.getName(), type, primaryKey, primaryKey, f.getType().isPrimitive());
            }
        }
        return builder.build();
    }

    /** Column indexes of a model's fields, by field name. */
    public abstract static class ModelColumnInfo extends ColumnInfo {

        protected ModelColumnInfo(String className, OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo(className);
            for (io.realm.internal.Property p : objectSchemaInfo.getProperties()) {
                addColumnDetails(p.getName(), p.getName(), objectSchemaInfo);
            }
        }

        protected ModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    /** The proxy's state, from the object context its constructor runs in. */
    public static <E extends RealmModel> ProxyState<E> newProxyState(E proxy) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        ProxyState<E> proxyState = new ProxyState<>(proxy);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
        return proxyState;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends RealmModel> modelOf(RealmObjectProxy proxy) {
        return Util.modelClass((Class<? extends RealmModel>) proxy.getClass());
    }

    private static long rowIndex(RealmModel managed) {
        return ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
    }

    public static Object get(RealmObjectProxy proxy, String name) {
        ProxyState<?> proxyState = proxy.realmGet$proxyState();
        BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        Row row = proxyState.getRow$realm();
        long column = row.getColumnIndex(name);
        Field f = field(modelOf(proxy), name);
        switch (row.getColumnType(column)) {
            case OBJECT:
                return row.isNullLink(column) ? null : realm.get(f.getType().asSubclass(RealmModel.class), row.getLink(column), false, Collections.<String>emptyList());
            case LIST:
                return new RealmList<>(elementClass(f), row.getModelList(column), realm);
            case INTEGER:
                Object v = row.getValue(column);
                if (v == null) return null;
                long n = (Long) v;
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) return (int) n;
                if (t == short.class || t == Short.class) return (short) n;
                if (t == byte.class || t == Byte.class) return (byte) n;
                return n;
            default:
                return row.getValue(column);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void set(RealmObjectProxy proxy, String name, Object value) {
        ProxyState<?> proxyState = proxy.realmGet$proxyState();
        Field f = field(modelOf(proxy), name);
        boolean primaryKey = f.isAnnotationPresent(PrimaryKey.class);
        RealmFieldType type = typeOf(f);
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || primaryKey) return;
            if (proxyState.getExcludeFields$realm().contains(name)) return;
            Realm realm = (Realm) proxyState.getRealm$realm();
            if (type == RealmFieldType.OBJECT && value != null && !RealmObject.isManaged((RealmModel) value)) {
                value = realm.copyToRealm((RealmModel) value);
            } else if (type == RealmFieldType.LIST && value != null && !((RealmList) value).isManaged()) {
                RealmList managed = new RealmList();
                for (Object item : (RealmList) value) {
                    managed.add(item == null || RealmObject.isManaged((RealmModel) item) ? item : realm.copyToRealm((RealmModel) item));
                }
                value = managed;
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (primaryKey) {
                throw new RealmException("Primary key field '" + name + "' cannot be changed after object was created.");
            }
        }
        Row row = proxyState.getRow$realm();
        long column = row.getColumnIndex(name);
        if (type == RealmFieldType.OBJECT) {
            if (value == null) {
                row.nullifyLink(column);
                return;
            }
            proxyState.checkValidObject((RealmModel) value);
            row.setLink(column, rowIndex((RealmModel) value));
        } else if (type == RealmFieldType.LIST) {
            OsList osList = row.getModelList(column);
            osList.removeAll();
            if (value == null) return;
            for (Object item : (RealmList) value) {
                proxyState.checkValidObject((RealmModel) item);
                osList.addRow(rowIndex((RealmModel) item));
            }
        } else {
            row.setValue(column, value);
        }
    }

    private static Object read(RealmModel object, Field f) {
        try {
            return object.getClass().getMethod("realmGet$" + f.getName()).invoke(object);
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot read " + f.getName(), e);
        }
    }

    private static void write(RealmModel object, Field f, Object value) {
        try {
            object.getClass().getMethod("realmSet$" + f.getName(), f.getType()).invoke(object, value);
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot write " + f.getName(), e);
        }
    }

    /** Copies an object into the Realm, or with update into the row that has its primary key. */
    @SuppressWarnings("unchecked")
    public static <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm other = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (other.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (other.getPath().equals(realm.getPath())) return object;
        }
        RealmObjectProxy cached = cache.get(object);
        if (cached != null) return (E) cached;
        Class<E> model = (Class<E>) Util.modelClass(object.getClass());
        Table table = realm.getTable(model);
        long pk = table.getPrimaryKeyColumn();
        Row row = null;
        if (pk != Table.NO_MATCH) {
            Object key = read(object, field(model, table.getColumnName(pk)));
            long index = update ? table.findFirst(pk, key) : Table.NO_MATCH;
            row = index != Table.NO_MATCH ? table.getUncheckedRow(index) : OsObject.createWithPrimaryKey(table, key);
        } else {
            row = table.getUncheckedRow(OsObject.createRow(table));
        }
        E managed = RealmConfiguration.getSchemaMediator().newInstance(model, realm, row, realm.getSchema().getColumnInfo(model),
                false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) managed);
        for (Field f : fields(model)) {
            long column = row.getColumnIndex(f.getName());
            if (column == pk) continue;
            Object value = read(object, f);
            RealmFieldType type = typeOf(f);
            if (type == RealmFieldType.OBJECT) {
                if (value == null) row.nullifyLink(column);
                else row.setLink(column, rowIndex(copyOrUpdate(realm, (RealmModel) value, update, cache)));
            } else if (type == RealmFieldType.LIST) {
                OsList osList = row.getModelList(column);
                osList.removeAll();
                if (value == null) continue;
                for (Object item : (RealmList<?>) value) {
                    osList.addRow(rowIndex(RealmConfiguration.getSchemaMediator().copyOrUpdate(realm, (RealmModel) item, update, cache,
                            java.util.EnumSet.noneOf(ImportFlag.class))));
                }
            } else {
                row.setValue(column, value);
            }
        }
        return managed;
    }

    public static long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache, boolean update) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return rowIndex(object);
        }
        long index = rowIndex(copyOrUpdate(realm, object, update, new HashMap<RealmModel, RealmObjectProxy>()));
        cache.put(object, index);
        return index;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache, boolean update) {
        while (objects.hasNext()) {
            RealmModel object = objects.next();
            if (!cache.containsKey(object)) insert(realm, object, cache, update);
        }
    }

    /** An unmanaged copy, down to maxDepth links deep. */
    @SuppressWarnings("unchecked")
    public static <E extends RealmModel> E createDetachedCopy(E realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) return null;
        Class<E> model = (Class<E>) Util.modelClass(realmObject.getClass());
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(realmObject);
        E unmanaged;
        if (cached == null) {
            try {
                unmanaged = model.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Cannot create " + model.getSimpleName(), e);
            }
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanaged));
        } else {
            if (currentDepth >= cached.minDepth) return (E) cached.object;
            unmanaged = (E) cached.object;
            cached.minDepth = currentDepth;
        }
        for (Field f : fields(model)) {
            Object value = read(realmObject, f);
            RealmFieldType type = typeOf(f);
            if (type == RealmFieldType.OBJECT) {
                value = createDetachedCopy((RealmModel) value, currentDepth + 1, maxDepth, cache);
            } else if (type == RealmFieldType.LIST && value != null) {
                if (currentDepth == maxDepth) {
                    value = null;
                } else {
                    RealmList<RealmModel> copies = new RealmList<>();
                    for (Object item : (RealmList<?>) value) copies.add(createDetachedCopy((RealmModel) item, currentDepth + 1, maxDepth, cache));
                    value = copies;
                }
            }
            write(unmanaged, f, value);
        }
        return unmanaged;
    }

    /** JSON import has no caller in the app, so this stand-in does not offer it. */
    public static UnsupportedOperationException noJsonImport() {
        return new UnsupportedOperationException("JSON import is not part of the Realm stand-in");
    }

    public static int hashCode(ProxyState<?> proxyState) {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + realmName.hashCode();
        result = 31 * result + tableName.hashCode();
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    public static boolean equals(RealmObjectProxy proxy, Object o) {
        if (proxy == o) return true;
        if (o == null || proxy.getClass() != o.getClass()) return false;
        ProxyState<?> a = proxy.realmGet$proxyState();
        ProxyState<?> b = ((RealmObjectProxy) o).realmGet$proxyState();
        return a.getRealm$realm().getPath().equals(b.getRealm$realm().getPath())
                && a.getRow$realm().getTable().getName().equals(b.getRow$realm().getTable().getName())
                && a.getRow$realm().getIndex() == b.getRow$realm().getIndex();
    }

    public static String toString(RealmObjectProxy proxy) {
        if (!RealmObject.isValid(proxy)) return "Invalid object";
        Row row = proxy.realmGet$proxyState().getRow$realm();
        StringBuilder b = new StringBuilder(row.getTable().getClassName()).append(" = proxy[");
        List<Field> fields = fields(modelOf(proxy));
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            long column = row.getColumnIndex(f.getName());
            b.append(i == 0 ? "{" : ",{").append(f.getName()).append(":");
            switch (row.getColumnType(column)) {
                case OBJECT: b.append(row.isNullLink(column) ? "null" : f.getType().getSimpleName()); break;
                case LIST: b.append("RealmList<").append(elementClass(f).getSimpleName()).append(">[").append(row.getModelList(column).size()).append("]"); break;
                case BINARY: b.append("binary(").append(row.isNull(column) ? 0 : row.getBinaryByteArray(column).length).append(")"); break;
                default: b.append(row.getValue(column));
            }
            b.append("}");
        }
        return b.append("]").toString();
    }
}
