/*
 * write picks an ObjectSerializer for the value's runtime class and hands it this serializer, so
 * nested serializers write through the same out and can call back for children. A serializer put
 * for a class wins over the built-in choice. setContext keeps the parent chain only while circular
 * reference detection is on.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONAware;

import java.io.IOException;
import java.sql.Clob;
import java.util.Enumeration;
import java.util.IdentityHashMap;

/**
 * Writes values as JSON into out with the ObjectSerializer of each value's class; context is the
 * path of the value being written (kept unless circular reference detection is off).
 */
public class JSONSerializer {
    public final SerializeWriter out;
    public SerialContext context;
    /**
     * Keyed by class identity, so a serializer put for a class does not apply to its subclasses.
     */
    public final IdentityHashMap<Class<?>, ObjectSerializer> serializers = new IdentityHashMap<>();

    public JSONSerializer() {
        this(new SerializeWriter());
    }

    public JSONSerializer(SerializeWriter out) {
        this.out = out;
    }

    public void setContext(SerialContext parent, Object object, Object fieldName, int features) {
        // With detection off, this call leaves context unchanged, so it still holds whatever was
        // last set.
        if (!out.disableCircularReferenceDetect) {
            context = new SerialContext(parent, object, fieldName, features);
        }
    }

    public void put(Class<?> clazz, ObjectSerializer serializer) {
        serializers.put(clazz, serializer);
    }

    /**
     * The serializer put for the class, else the app's serializer for its kind; any other value is
     * written as fastjson writes it.
     */
    public ObjectSerializer getObjectWriter(Class<?> clazz) {
        ObjectSerializer serializer = serializers.get(clazz);
        if (serializer != null) {
            return serializer;
        }
        if (clazz == String.class) {
            return ObjectStringSerializer.INSTANCE;
        } else if (clazz == Double.class) {
            return DecimalFormatSerializer.DEFAULT;
        } else if (clazz.isEnum() || (clazz.getSuperclass() != null && clazz.getSuperclass().isEnum())) {
            return EnumSerializer.INSTANCE;
        } else if (Enumeration.class.isAssignableFrom(clazz)) {
            return EnumerationSerializer.INSTANCE;
        } else if (Clob.class.isAssignableFrom(clazz)) {
            return ClobSerializer.INSTANCE;
        } else if (JSONAware.class.isAssignableFrom(clazz)) {
            return JsonStringSerializer.INSTANCE;
        } else if (clazz.isArray() && !clazz.getComponentType().isPrimitive()) {
            Class<?> componentType = clazz.getComponentType();
            return new ObjectArraySerializer(componentType, getObjectWriter(componentType));
        }
        // Writes fastjson's output raw through out.write and ignores fieldName, fieldType and
        // features.
        return (serializer1, object, fieldName, fieldType, features) -> serializer1.out.write(JSON.toJSONString(object));
    }

    public final void write(Object object) throws IOException {
        if (object == null) {
            out.writeNull();
            return;
        }
        // A top-level call, so there is no field name or type, and features is 0.
        getObjectWriter(object.getClass()).write(this, object, null, null, 0);
    }

    public final void write(String text) {
        out.writeString(text);
    }

    public void writeNull() {
        out.writeNull();
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
