/*
 * Converts Float values to and from JSON for the serializer and parser. Reading takes a fast path
 * for lexer token 2, parsed as text, or token 3, read as a float; any other token falls back to a
 * generic parse and cast. Writing uses a DecimalFormat pattern when one was given. Otherwise it
 * writes null for NaN or infinity and writes digits straight into the writer's buffer.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FloatCodec implements ObjectSerializer, ObjectDeserializer {

    /**
     * Shared instance with no number format, so it uses FloatFormatter.
     */
    public static FloatCodec INSTANCE = new FloatCodec();

    /**
     * Null unless the codec was built with a pattern. When set, write uses it and skips the NaN
     * and infinity check.
     */
    public NumberFormat format;

    public FloatCodec(String format) {
        this.format = new DecimalFormat(format);
    }

    public FloatCodec() {
        super();
    }

    @Override
    public <T> T deserialze(DefaultJsonParser parser, Type clazz, Object fieldName) {
        try {
            Float floatValue;

            final JsonToken2 lexer = parser.lexer;
            // The lexer is advanced before the text is parsed with Float.parseFloat.
            if (((ByteCharMap) lexer).token == 2) {
                String val = lexer.stringValue();
                ((ByteCharMap) lexer).nextToken(16);

                floatValue = Float.parseFloat(val);

                return (T) floatValue;
            }

            ByteCharMap lexer2 = (ByteCharMap) lexer;
            if (lexer2.token == 3) {
                // Token 3 lets the lexer supply the float value directly.
                floatValue = lexer2.floatValue();
                lexer2.nextToken(16);

                return (T) floatValue;
            }

            Object value = parser.parse();

            // A JSON null parses to null and is returned as is.
            if (value == null) {
                return null;
            }

            return (T) TypeUtils.cast(value);
        } catch (Exception e) {
            // Every failure, including a NumberFormatException from parseFloat, is wrapped
            // together with the field name.
            throw new JSONException(LogUtils.concatStringObject("parseLong error, field : ", fieldName), e);
        }
    }

    @Override
    public int getFastMatchToken() {
        // Reports the same token code that deserialze's first branch reads as text.
        return 2;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features)
            throws IOException {
        SerializeWriter out = serializer.out;

        if (object == null) {
            // A null Float goes to writeNull with WriteNullNumberAsZero.
            out.writeNull(SerializerFeature.WriteNullNumberAsZero);
            return;
        }

        // The object must be a Float; any other type throws ClassCastException.
        float floatValue = (Float) object;
        if (format != null) {
            String floatString = format.format(floatValue);
            out.write(floatString);
        } else {
            // NaN is the only value unequal to itself. It and both infinities are written as the
            // literal null.
            if (floatValue != floatValue
                    || floatValue == Float.POSITIVE_INFINITY
                    || floatValue == Float.NEGATIVE_INFINITY) {

                out.write("null");
            } else {
                // Reserves 15 chars, the size of the temporary array used for one formatted float.
                int count = out.count + 15;
                if (count > out.buf.length) {
                    // With a backing writer, the text goes through a temporary array. Otherwise
                    // the buffer grows and the digits are written in place at count.
                    if (out.writer != null) {
                        char[] chars = new char[15];
                        int len = FloatFormatter.writeFloat(floatValue, chars, 0);
                        String str = new String(chars, 0, len);
                        out.write(str, 0, len);
                    } else {
                        out.ensureCapacity(count);

                        int len = FloatFormatter.writeFloat(floatValue, out.buf, out.count);
                        out.count += len;
                    }
                } else {
                    int len = FloatFormatter.writeFloat(floatValue, out.buf, out.count);
                    out.count += len;
                }

                // Appends F after the digits, so 1.5 becomes 1.5F.
                if (out.isEnabled(SerializerFeature.WriteClassName)) {
                    out.write('F');
                }
            }
        }
    }
}
