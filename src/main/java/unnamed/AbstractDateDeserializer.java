/*
 * Reads a date-like value at the parser's current token into a raw value, then passes it to the
 * subclass's castValue for conversion to the requested type. A token of code 2 is read as a long.
 * A code 4 token's string is parsed with the given SimpleDateFormat pattern, retried in several
 * ways, and otherwise kept as the string or scanned as ISO 8601 when that feature is on. Token 12
 * starts an object form with an optional type key and one long member. When resolveStatus is 2, a
 * form keyed by "val" is read instead. Each branch advances the lexer past what it read before
 * castValue runs.
 */
package unnamed;

import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base deserializer for date values.
 *
 */
public abstract class AbstractDateDeserializer extends BaseObjectDeserializer implements ObjectDeserializer {
    /**
     * Delegates with a null format and zero features, so a long is never scaled and a string skips
     * the formatter and goes straight to the fallback path.
     */
    @Override
    public <T> T deserialize(DefaultJsonParser parser, Type clazz, Object fieldName) {
        return deserialze(parser, clazz, fieldName, null, 0);
    }

    @Override
    public <T> T deserialze(DefaultJsonParser parser, Type clazz, Object fieldName, String format, int features) {
        // Stays null for the token 8 branch, and in the string branch until a parse succeeds;
        // castValue receives whatever is left here.
        Object value = null;

        JsonToken2 lexer = parser.selectedIndex;
        // The same lexer object, cast to ByteCharMap to reach its token, locale, timeZone and
        // features.
        ByteCharMap byteCharMap = (ByteCharMap) lexer;

        if (byteCharMap.token == 2) {
            long longValue = byteCharMap.longValue();
            byteCharMap.nextToken(16);

            // Under the "unixtime" format the long is taken as seconds and scaled to milliseconds,
            // so 1500 becomes 1500000; any other format keeps it as read.
            if ("unixtime".equals(format)) {
                longValue *= 1000;
            }
            value = longValue;
        } else if (byteCharMap.token == 4) {
            String strVal = lexer.stringValue();
            // Returned as is when no pattern matches and the ISO scan is off or fails.
            Object fallbackValue = strVal;

            if (format != null) {
                SimpleDateFormat simpleDateFormat = null;
                // SimpleDateFormat rejects an unquoted T in a pattern, so on failure every T is
                // quoted and the pattern retried, e.g. yyyy-MM-ddTHH becomes yyyy-MM-dd'T'HH; if
                // that also fails, the first exception is rethrown.
                try {
                    simpleDateFormat = new SimpleDateFormat(format, ((ByteCharMap) parser.selectedIndex).locale);
                } catch (IllegalArgumentException ex) {
                    if (format.contains("T")) {
                        String fromCheck = format.replaceAll("T", "'T'");
                        try {
                            simpleDateFormat = new SimpleDateFormat(fromCheck, ((ByteCharMap) parser.selectedIndex).locale);
                        } catch (IllegalArgumentException ex2) {
                            throw ex;
                        }
                    }
                }

                // The lexer's time zone is applied only when JSONDefaults.defaultTimeZone is set.
                if (JSONDefaults.defaultTimeZone != null) {
                    simpleDateFormat.setTimeZone(((ByteCharMap) parser.selectedIndex).timeZone);
                }

                Date date = null;
                try {
                    // A ParseException leaves date null so the retries below get their chance.
                    date = simpleDateFormat.parse(strVal);
                } catch (ParseException e) {
                   // ignore
                }

                // With JSONDefaults.defaultLocale equal to Locale.CHINA, a failed parse is tried
                // again with a Locale.US formatter, which matters for patterns with month or day
                // names.
                if (date == null && JSONDefaults.defaultLocale == Locale.CHINA) {
                    try {
                        simpleDateFormat = new SimpleDateFormat(format, Locale.US);
                    } catch (IllegalArgumentException ex) {
                        if (format.contains("T")) {
                            String fromCheck = format.replaceAll("T", "'T'");
                            try {
                                simpleDateFormat = new SimpleDateFormat(fromCheck, ((ByteCharMap) parser.selectedIndex).locale);
                            } catch (IllegalArgumentException ex2) {
                                throw ex;
                            }
                        }
                    }
                    simpleDateFormat.setTimeZone(((ByteCharMap) parser.selectedIndex).timeZone);
                    date = null;
                    try {
                        date = simpleDateFormat.parse(strVal);
                    } catch (ParseException e) {
                      // ignore
                    }
                }

                if (date == null) {
                    // A value in the millisecond pattern that lacks the .SSS part is exactly 19
                    // characters long, so it is retried with the same pattern minus the fraction,
                    // using the default locale and time zone.
                    if (format.equals("yyyy-MM-dd'T'HH:mm:ss.SSS") && strVal.length() == 19) {
                        try {
                            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", JSONDefaults.defaultLocale);
                            simpleDateFormat.setTimeZone(JSONDefaults.defaultTimeZone);
                            date = simpleDateFormat.parse(strVal);
                        } catch (ParseException e) {
                    /* skip */
                        }
                    }
                }

                if (date != null) {
                    value = date;
                    // The lexer advances here only on success; on failure the fallback step below
                    // advances it, so it moves exactly once either way.
                    byteCharMap.nextToken(16);
                }
            }

            if (value == null) {
                byteCharMap.nextToken(16);
                // The ISO scan runs on its own StringScanner over the string, leaving the main
                // lexer untouched, and that scanner is closed after use.
                if (byteCharMap.isEnabled(DeserializeFeature.AllowISO8601DateFormat)) {
                    StringScanner dateLexer = new StringScanner(strVal, JSONDefaults.DEFAULT_PARSER_FEATURE);
                    if (dateLexer.scanIsoDate()) {
                        fallbackValue = dateLexer.calendar.getTime();
                    }
                    dateLexer.close();
                }
                value = fallbackValue;
            }
        } else if (byteCharMap.token == 8) {
            byteCharMap.nextToken();
        } else if (byteCharMap.token == 12) {
            // In the object form the first key must be a code 4 token, or a syntax error is
            // thrown.
            byteCharMap.nextToken();

            if (byteCharMap.token == 4) {
                String key = lexer.stringValue();
                // When that key is the default type key, its value names a class loaded through
                // the parser config; if it loads, it replaces clazz so castValue targets that
                // type, and the rest of that pair is consumed.
                if (JSONDefaults.DEFAULT_TYPE_KEY.equals(key)) {
                    byteCharMap.nextToken();

                    parser.accept(17);
                    String typeName = lexer.stringValue();
                    Class<?> type = parser.config.loadClass(typeName, null, byteCharMap.features);
                    if (type != null) {
                        clazz = type;
                    }

                    parser.accept(4);
                    parser.accept(16);
                }
            } else {
                throw new JSONException("syntax error");
            }

            // Moves past the ':' after the current key; the member's value must be a code 2 token
            // read as a long, or a syntax error naming the token is thrown.
            byteCharMap.nextTokenWithChar(':');
            if (byteCharMap.token == 2) {
                long longVal = byteCharMap.longValue();
                byteCharMap.nextToken();
                value = longVal;
            } else {
                throw new JSONException(StringUtil.builder("syntax error : ").append(byteCharMap.tokenName()).toString());
            }

            // accept(13) is expected right after the long member, so only one such member follows
            // the optional type key.
            parser.accept(13);
        } else {
            // Any other token goes to the generic parser, while resolveStatus 2 selects a form
            // whose single key must be "val" and whose value is parsed generically; the status is
            // reset to 0 before reading.
            if (parser.resolveStatus != 2) {
                value = parser.parse();
            } else {
                parser.resolveStatus = 0;
                parser.accept(16);

                if (byteCharMap.token != 4) {
                    throw new JSONException("syntax error");
                }

                if (!"val".equals(lexer.stringValue())) {
                    throw new JSONException("syntax error");
                }
                byteCharMap.nextToken();

                parser.accept(17);

                value = parser.parse();

                parser.accept(13);
            }
        }

        // Subclasses turn the raw Long, Date, String, parsed object or null into the requested
        // type.
        return castValue(parser, clazz, fieldName, value);
    }

    public abstract <T> T castValue(DefaultJsonParser parser, Type clazz, Object fieldName, Object value);
}
