/*
 * Serializes a LongAdder or DoubleAdder as a JSON object whose only field is "value", holding the
 * adder's sum read once at write time. Any other object produces no output, not even braces.
 */
package unnamed;


import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.DoubleAdder;
import java.util.concurrent.atomic.LongAdder;

public class AdderSerializer implements ObjectSerializer {
    public final static AdderSerializer INSTANCE = new AdderSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.out;
        if (object instanceof LongAdder) {
            long doubleValue = ((LongAdder) object).longValue();
            out.writeLongField('{', "value", doubleValue);
        } else if (object instanceof DoubleAdder) {
            double doubleValue = ((DoubleAdder) object).doubleValue();
            // 123 is the character code of '{', so both branches open the object the same way and
            // share the closing brace written after the if-chain.
            out.write(123);
            out.writeFieldName("value");
            out.writeDouble(doubleValue, false);
        } else {
            return;
        }
        out.write('}');
    }
}
