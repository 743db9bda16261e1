/*
 * Converts between JSON and the holders AtomicReference, WeakReference and SoftReference. Writing
 * unwraps the holder and writes its current referent. Reading parses the referent as the holder's
 * type argument and wraps it in a new holder of the same raw type.
 */
package unnamed;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicReference;

public class ReferenceCodec implements ObjectSerializer, ObjectDeserializer {

    public static final ReferenceCodec INSTANCE = new ReferenceCodec();

    public ReferenceCodec() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        // The target type must be parameterized, for example AtomicReference<String>, so that the
        // referent parses as a String; a raw class fails this cast.
        ParameterizedType param_type = (ParameterizedType) type;
        Object refValue = parser.parseObject(param_type.getActualTypeArguments()[0]);

        Type rawType = param_type.getRawType();

        if (rawType == AtomicReference.class) {
            return (T) new AtomicReference(refValue);
        } else if (rawType == WeakReference.class) {
            return (T) new WeakReference(refValue);
        } else if (rawType == SoftReference.class) {
            return (T) new SoftReference(refValue);
        } else {
            // Any other raw type, including Reference subclasses not listed above, ends here.
            throw new UnsupportedOperationException(rawType.toString());
        }
    }

    @Override
    public int getFastMatchToken() {
        return 12;
    }


    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        Object refValue;
        if (object instanceof AtomicReference) {
            refValue = ((AtomicReference) object).get();
        } else {
            // An object that is neither an AtomicReference nor a Reference fails this cast; a
            // cleared reference yields null.
            Reference ref = (Reference) object;
            refValue = ref.get();
        }

        serializer.write(refValue);
    }
}
