/*
 * Converts a parsed JSON value into a java.sql.Timestamp or a java.sql.Date, depending on
 * timestampMode. Dates, BigDecimals and other Numbers become epoch milliseconds directly. Strings
 * are tried as ISO dates through DateScanner, then through the parser's DateFormat, and finally as
 * a plain long of epoch millis. Two shared instances cover both modes: defaultInstance yields
 * dates and timestampInstance yields timestamps.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class TimestampDeserializer extends AbstractDateDeserializer implements ObjectDeserializer {
    public static final TimestampDeserializer defaultInstance = new TimestampDeserializer();
    public static final TimestampDeserializer timestampInstance = new TimestampDeserializer(true);
    /**
     * Selects the output type of castValue: true gives Timestamp, false gives java.sql.Date.
     */
    public boolean timestampMode = false;

    public TimestampDeserializer() {
    }

    public TimestampDeserializer(boolean enabled) {
        this.timestampMode = true;
    }

    /**
     * The result depends on timestampMode and on value's runtime class; type and fieldName are not
     * consulted.
     */
    @Override
    public <T> T castValue(JsonParser parser, Type type, Object fieldName, Object value) {
        boolean timestampMode = this.timestampMode;
        Timestamp timestamp = null;
        if (timestampMode) {
            // In timestamp mode a null value yields null, and so does an empty string, because
            // timestamp is left at null.
            if (value != null) {
                if (value instanceof Date) {
                    timestamp = new Timestamp(((Date) value).getTime());
                } else if (value instanceof BigDecimal) {
                    timestamp = new Timestamp(TypeConverter.toLong((BigDecimal) value));
                } else if (value instanceof Number) {
                    timestamp = new Timestamp(((Number) value).longValue());
                } else {
                    // Any other type, such as a Boolean or a map, fails with a JSONException.
                    if (!(value instanceof String)) {
                        throw new JSONException("parse error");
                    }
                    String text = (String) value;
                    if (text.length() != 0) {
                        DateScanner scanner = new DateScanner(text, JsonDefaults.DEFAULT_PARSER_FEATURE);
                        long timeInMillis;
                        // The labeled block lets the ISO and numeric branches share the final new
                        // Timestamp(timeInMillis) below, while a DateFormat match returns from
                        // inside the block.
                        parsed: {
                            try {
                                // On success the scanner's calendar holds the parsed instant, and
                                // the DateFormat attempt is skipped.
                                if (scanner.scanIsoDateTime(false)) {
                                    timeInMillis = scanner.calendar.getTimeInMillis();
                                    break parsed;
                                }
                                DateFormat format = parser.getDateFormat();
                                try {
                                    // A digit string that the DateFormat rejects, such as
                                    // "1500000000000", ends in Long.parseLong and becomes
                                    // Timestamp(1500000000000); non-numeric text that also fails
                                    // throws NumberFormatException instead.
                                    Date date = format.parse(text);
                                    timestamp = new Timestamp(date.getTime());
                                } catch (ParseException e) {
                                    // not a formatted date: treat it as epoch millis
                                    timeInMillis = Long.parseLong(text);
                                    break parsed;
                                }
                            } finally {
                                // This runs on every exit path, including a NumberFormatException
                                // from Long.parseLong, so the scanner is closed before the method
                                // leaves.
                                scanner.close();
                            }
                            return (T) timestamp;
                        }
                        timestamp = new Timestamp(timeInMillis);
                    }
                }
            }
            return (T) timestamp;
        }
        if (value == null) {
            return null;
        }
        java.sql.Date date;
        if (value instanceof Date) {
            date = new java.sql.Date(((Date) value).getTime());
        } else if (value instanceof BigDecimal) {
            date = new java.sql.Date(TypeConverter.toLong((BigDecimal) value));
        } else {
            if (!(value instanceof Number)) {
                if (!(value instanceof String)) {
                    // Unlike timestamp mode, this message includes the offending value via
                    // StringHelper.concat.
                    throw new JSONException(StringHelper.concat("parse error : ", value));
                }
                String text = (String) value;
                // In date mode an empty string returns null explicitly.
                if (text.length() == 0) {
                    return null;
                }
                DateScanner scanner = new DateScanner(text, JsonDefaults.DEFAULT_PARSER_FEATURE);
                long timeInMillis;
                parsed: {
                    java.sql.Date parsedDate;
                    try {
                        // Date mode uses scanIsoDate rather than scanIsoDateTime, then falls back
                        // to the same DateFormat and epoch-millis steps as the timestamp branch.
                        if (scanner.scanIsoDate()) {
                            timeInMillis = scanner.calendar.getTimeInMillis();
                            break parsed;
                        }
                        DateFormat format = parser.getDateFormat();
                        try {
                            Date utilDate = format.parse(text);
                            parsedDate = new java.sql.Date(utilDate.getTime());
                        } catch (ParseException e) {
                            // not a formatted date: treat it as epoch millis
                            timeInMillis = Long.parseLong(text);
                            break parsed;
                        }
                    } finally {
                        scanner.close();
                    }
                    return (T) parsedDate;
                }
                return (T) new java.sql.Date(timeInMillis);
            }
            // Plain Numbers other than BigDecimal are read as epoch millis: Integer 86400000 gives
            // a date one day after the epoch.
            date = new java.sql.Date(((Number) value).longValue());
        }
        return (T) date;
    }

    @Override
    public int getFastMatchToken() {
        // Returns the same fast-match token whatever timestampMode is.
        return 2;
    }
}
