/*
 * ParameterizedType that holds the type arguments, owner and raw type it was given. It compares
 * and hashes by those values, so two instances describing the same type are equal.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {
    public final Type[] actualTypeArguments;
    public final Type ownerType;
    public final Type rawType;

    public ParameterizedTypeImpl(Type[] typeArr, Type type, Type type2) {
        this.actualTypeArguments = typeArr;
        this.ownerType = type;
        this.rawType = type2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        // Requires this exact class, so a ParameterizedType from another implementation never
        // equals this one, even when it describes the same type.
        if (ParameterizedTypeImpl.class != cls) {
            return false;
        }
        ParameterizedTypeImpl parameterizedTypeImpl = (ParameterizedTypeImpl) obj;
        // Type arguments are compared element by element; two null arrays count as equal.
        if (!Arrays.equals(this.actualTypeArguments, parameterizedTypeImpl.actualTypeArguments)) {
            return false;
        }
        Type type = this.ownerType;
        // The owner types must both be null or be equal.
        if (type != null ? !type.equals(parameterizedTypeImpl.ownerType) : parameterizedTypeImpl.ownerType != null) {
            return false;
        }
        Type type2 = this.rawType;
        Type type3 = parameterizedTypeImpl.rawType;
        if (type2 != null) {
            return type2.equals(type3);
        }
        if (type3 != null) {
            return false;
        }
        return true;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns the stored array itself, not a copy.
        return this.actualTypeArguments;
    }

    @Override
    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public Type getRawType() {
        return this.rawType;
    }

    @Override
    public int hashCode() {
        // Combines the arguments, the owner and the raw type with a factor of 31, counting null
        // parts as 0. This matches equals, so equal instances hash alike.
        int hashCode = ((this.actualTypeArguments != null ? Arrays.hashCode(this.actualTypeArguments) : 0) * 31) + (this.ownerType != null ? this.ownerType.hashCode() : 0);
        return (hashCode * 31) + (this.rawType != null ? this.rawType.hashCode() : 0);
    }
}
