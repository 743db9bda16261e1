/*
 * Reads the current JSON value as a java.sql.Time. When the lexer's token is 16, it consumes a
 * fixed token sequence directly and takes the millisecond count from it. Otherwise it parses a
 * value and converts it by type: numbers as milliseconds, strings as ISO-8601, digits or
 * Time.valueOf text. null and the empty string give null.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Time;

public class TimeDeserializer implements ObjectDeserializer {

    public static final TimeDeserializer INSTANCE = new TimeDeserializer();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        final JsonToken2 lexer = parser.lexer;

        // parser.lexer must be a ByteCharMap here, or the cast throws. Each step below throws
        // JSONException "syntax error" when the expected token is not found.
        if (((ByteCharMap) lexer).token == 16) {
            final ByteCharMap iso8601Lexer = (ByteCharMap) lexer;
            iso8601Lexer.nextToken(4);
            if (!(iso8601Lexer.token == 4)) {
                throw new JSONException("syntax error");
            }

            iso8601Lexer.nextTokenWithChar(':');
            if (!(iso8601Lexer.token == 2)) {
                throw new JSONException("syntax error");
            }

            // The long after ':' is taken as milliseconds.
            final long millis = iso8601Lexer.longValue();
            iso8601Lexer.nextToken(13);
            if (!(iso8601Lexer.token == 13)) {
                throw new JSONException("syntax error");
            }
            // Advances past the closing token so the caller resumes at the next one.
            iso8601Lexer.nextToken(16);
            return (T) new java.sql.Time(millis);
        }

        Object value = parser.parse();

        if (value == null) {
            return null;
        }

        if (value instanceof java.sql.Time) {
            return (T) value;
        }

        // BigDecimal is tested before Number because it is itself a Number; this order routes it
        // to TypeUtils.longValue.
        if (value instanceof java.math.BigDecimal) {
            return (T) new Time(TypeUtils.longValue((java.math.BigDecimal) value));
        }

        // Other numbers use longValue, so 1.9 becomes 1 ms.
        if (value instanceof Number) {
            return (T) new Time(((Number) value).longValue());
        }

        if (value instanceof String) {
            String strVal = (String) value;

            if (strVal.length() == 0) {
                return null;
            }

            final IntCharMap iso8601Lexer = new IntCharMap(strVal, JSONDefaults.DEFAULT_PARSER_FEATURE);

            final long millis;

            // ISO-8601 text is tried first.
            if (iso8601Lexer.scanISO8601DateIfMatch()) {
                millis = iso8601Lexer.calendar.getTimeInMillis();
            } else {
                boolean isDigit = true;
                for (int i = 0; i < strVal.length(); ++i) {
                    char ch = strVal.charAt(i);
                    if (ch < '0' || ch > '9') {
                        isDigit = false;
                        break;
                    }
                }

                // Text that is neither ISO-8601 nor all digits goes to Time.valueOf, which accepts
                // "12:30:00" and throws IllegalArgumentException on other forms.
                if (!isDigit) {
                    iso8601Lexer.close();
                    return (T) java.sql.Time.valueOf(strVal);
                }

                // "1500" becomes 1500 ms; a digit string too long for a long throws
                // NumberFormatException.
                millis = Long.parseLong(strVal);
            }

            iso8601Lexer.close();

            return (T) new java.sql.Time(millis);
        }

        // Any other parsed type, such as an object or array, is rejected.
        throw new JSONException("parse error");
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }
}
