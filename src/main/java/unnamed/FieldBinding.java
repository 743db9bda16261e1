/*
 * Carries the per-field data for a Gson reflective bound field, all fixed at construction: the
 * reflected Field, a TypeAdapter, a Gson instance, a TypeToken and the required and serialized
 * flags. The name and the serialize and deserialize flags go to the superclass.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.reflect.Field;

public class FieldBinding extends ReflectiveTypeAdapterFactory.BoundField {
    public final Field field;
    public final boolean required;
    public final boolean serialized;
    public final TypeAdapter typeAdapter;
    public final Gson fieldAdapter;
    public final TypeToken adapterHolder;


    public FieldBinding(ReflectiveTypeAdapterFactory factory, String name, boolean serialize, boolean deserialize, Field field, boolean serialized, TypeAdapter typeAdapter, Gson fieldAdapter, TypeToken adapterHolder, boolean required) {
        super(name, serialize, deserialize);
        this.field = field;
        this.serialized = serialized;
        this.typeAdapter = typeAdapter;
        this.fieldAdapter = fieldAdapter;
        this.adapterHolder = adapterHolder;
        this.required = required;
    }
}
