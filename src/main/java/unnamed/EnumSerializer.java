/*
 * Writes an enum value for fastjson: null as the literal null, otherwise the enum's name or
 * toString text in quotes, or else its ordinal as a bare number.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;

public class EnumSerializer implements ObjectSerializer {
    public static final EnumSerializer INSTANCE = new EnumSerializer();

    @Override
    public void write(final JSONSerializer serializer, final Object object, final Object fieldName,
                      final Type fieldType, final int features) throws IOException {
        final SerializeWriter out = serializer.out;
        final Enum<?> e = (Enum<?>) object;
        if (e == null) {
            out.write("null");
            return;
        }
        String name;
        // The writer's flags choose the form, and enumUsingToString wins when both flags are set.
        // For an enum RED with ordinal 0 and neither flag set, the output is 0. With only
        // enumUsingName set it is "RED", or 'RED' under UseSingleQuotes.
        if (out.enumUsingName && !out.enumUsingToString) {
            name = e.name();
        } else if (out.enumUsingToString) {
            name = e.toString();
        } else {
            name = null;
        }
        if (name != null) {
            final int quote = out.isEnabled(SerializerFeature.UseSingleQuotes) ? '\'' : '\"';
            out.write(quote);
            out.write(name);
            out.write(quote);
        } else {
            out.writeInt(e.ordinal());
        }
    }
}
