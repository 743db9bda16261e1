package unnamed;

import android.util.Property;

/**
 * A {@link android.util.Property} whose value is a float, set through {@link #setValue}.
 */
public abstract class FloatProperty<T> extends Property {

    public FloatProperty(String name) {
        super(Float.class, name);
    }

    public abstract void setValue(T object, float value);

    @Override
    public void set(Object object, Object value) {
        setValue((T) object, (Float) value);
    }

}
