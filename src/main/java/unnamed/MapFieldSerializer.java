/*
 * Serializes an object by reflectively reading its own declared field named "map" and writing that
 * value through the shared array serializer. Private fields are made accessible first. If the
 * field is absent from the object's exact class or any step throws, the literal null is written
 * instead.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

public class MapFieldSerializer implements ObjectSerializer {

    public final static MapFieldSerializer INSTANCE = new MapFieldSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter writer = serializer.out;
        AsArraySerializer asArraySerializer = AsArraySerializer.instance;
        try {
            Field mapField = object.getClass().getDeclaredField("map");
            if (Modifier.isPrivate(mapField.getModifiers())) {
                mapField.setAccessible(true);
            }
            asArraySerializer.write(serializer, mapField.get(object), fieldName, fieldType, features);
        } catch (Exception e) {
            writer.write("null");
        }
    }

}
