/*
 * Deserializes a JSON object into a new ValueTypeMap, asking the map for each key's value type
 * before parsing that value. It creates the instance by reflection, then reads key/value pairs
 * directly from the lexer up to the closing brace. Lexer features decide whether extra commas,
 * single quotes and unquoted names are accepted. A type key naming a non-Map class hands the rest
 * of the parse to that class's deserializer. The parser context saved on entry is restored in a
 * finally block on every exit path.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.util.Map;

public class ValueTypeMapDeserializer implements JsonValueDeserializer {

    public final Class<ValueTypeMap> beanClass;

    public ValueTypeMapDeserializer(Class<ValueTypeMap> beanClass){
        this.beanClass = beanClass;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        ValueTypeMap bean = null;

        try{
            // newInstance needs an accessible no-argument constructor; any failure becomes a
            // JSONException.
            bean = beanClass.newInstance();
        } catch (Exception e) {
            throw new JSONException("craete instance error");
        }
        
        // Token 12 is the one the error message calls '{'. Otherwise the input is parsed as an
        // array and accepted only if it holds exactly one JsonObject. Anything else throws with
        // the message, the field name (when it is a String) and the lexer info.
        if (((ByteCharMap) parser.lexer).token != 12) {
            String errorMessage = LogUtils.newBuilderFrom("syntax error, expect {, actual ").append(((ByteCharMap) parser.lexer).tokenName()).toString();

            if (fieldName instanceof String) {
                errorMessage = LogUtils.appendObjectString(LogUtils.concatStringString(errorMessage, ", fieldName "), fieldName).toString();
            }

            Object value;
            errorMessage = LogUtils.concatStringString(errorMessage, ", ").append(parser.lexer.info()).toString();
            ArrayBackedList array = new ArrayBackedList();
            parser.parseArray(array, fieldName);

            if (array.size() == 1) {
                value = array.get(0);

                if (value instanceof JsonObject) {
                    return (T) value;
                }
            }

            throw new JSONException(errorMessage);
        }

        char ch;
        JsonPath context = parser.context;
        int mark = 0;
        
        // the saved context is restored once the object has been read or parsing failed
        try {
            do {
                ((ByteCharMap) parser.lexer).skipWhitespace();
                ch = ((ByteCharMap) parser.lexer).ch;

                // Runs of commas before a key are skipped only with AllowArbitraryCommas; without
                // it, a comma falls through to the unquoted-name branch.
                if (((ByteCharMap) parser.lexer).isEnabled(DeserializeFeature.AllowArbitraryCommas)) {
                    while (ch == ',') {
                        parser.lexer.next();
                        ((ByteCharMap) parser.lexer).skipWhitespace();
                        ch = ((ByteCharMap) parser.lexer).ch;
                    }
                }

                String key;
                
                if (ch == '"') {
                    key = ((ByteCharMap) parser.lexer).scanSymbol(parser.symbolTable, ch);
                    ((ByteCharMap) parser.lexer).skipWhitespace();
                    
                    if (((ByteCharMap) parser.lexer).ch != ':') {
                        throw new JSONException("expect ':' at " + ((ByteCharMap) parser.lexer).pos);
                    }

                } else if (ch == '}') {
                    // A closing brace ends the object, including an empty {}, and the bean is
                    // returned as filled so far.
                    parser.lexer.next();
                    ((ByteCharMap) parser.lexer).stringPosition = 0;
                    ((ByteCharMap) parser.lexer).nextTokenExpecting(16);
                    break;

                } else if (ch == '\'') {
                    if (!((ByteCharMap) parser.lexer).isEnabled(DeserializeFeature.AllowSingleQuotes)) {
                        throw new JSONException("syntax error");
                    }

                    key = ((ByteCharMap) parser.lexer).scanSymbol(parser.symbolTable, ch);
                    ((ByteCharMap) parser.lexer).skipWhitespace();

                    if (((ByteCharMap) parser.lexer).ch != ':') {
                        throw new JSONException("expect ':' at " + ((ByteCharMap) parser.lexer).pos);
                    }
                } else {
                    if (!((ByteCharMap) parser.lexer).isEnabled(DeserializeFeature.AllowUnQuotedFieldNames)) {
                        throw new JSONException("syntax error");
                    }
                    
                    key = ((ByteCharMap) parser.lexer).scanSymbolUnquoted(parser.symbolTable);
                    ((ByteCharMap) parser.lexer).skipWhitespace();

                    char separator = ((ByteCharMap) parser.lexer).ch;
                    if (separator != ':') {
                        throw new JSONException("expect ':' at " + ((ByteCharMap) parser.lexer).pos + ", actual " + separator);
                    }
                }

                // Each key branch leaves the lexer on ':', so this steps past it to the value.
                parser.lexer.next();
                ((ByteCharMap) parser.lexer).skipWhitespace();
                
                char keyChar = ((ByteCharMap) parser.lexer).ch;
                ((ByteCharMap) parser.lexer).stringPosition = 0;

                Class<?> clazz;
                Object value = null;

                // Compared by reference, so only a key that is the same String instance as
                // DEFAULT_TYPE_KEY triggers type handling.
                if (key == JSONDefaults.DEFAULT_TYPE_KEY
                        && !((ByteCharMap) parser.lexer).isEnabled(DeserializeFeature.DisableSpecialKeyDetect)) {
                    Class tcl = Map.class;
                    String typeName = ((ByteCharMap) parser.lexer).scanSymbol(parser.symbolTable, '"');
                    clazz = parser.config.resolveClass(typeName, null, ((ByteCharMap) parser.lexer).features);

                    // A resolved class that is not a Map takes over: resolveStatus is set to 2,
                    // the context is popped unless fieldName is an Integer, and that class's
                    // deserializer parses the rest.
                    if (!tcl.isAssignableFrom(clazz)) {
                        JsonValueDeserializer deserializer = parser.config.getDeserializer((Type) clazz);
                        ((ByteCharMap) parser.lexer).nextTokenExpecting(16);
                        parser.resolveStatus = 2;

                        if (context != null && !(fieldName instanceof Integer)) {
                            parser.popContext();
                        }

                        return (T) (Map) deserializer.deserialize(parser, clazz, fieldName);
                    }

                    ((ByteCharMap) parser.lexer).nextTokenExpecting(16);

                    // After a Map type key, token 13 ends the object; otherwise mark is raised and
                    // the loop reads the next key.
                    if (((ByteCharMap) parser.lexer).token == 13) {
                        ((ByteCharMap) parser.lexer).nextTokenExpecting(16);
                        break;
                    }
                    mark++;
                    continue;
                }

                ((ByteCharMap) parser.lexer).nextToken();

                // Once a type key or an earlier entry has been read (mark nonzero), the saved
                // context is put back before the value is parsed.
                if (mark != 0) {
                    parser.restoreContext(context);
                }

                // The map picks each value's target type from its key, and parseObject converts
                // the value to that type.
                Type fieldType = bean.getType(key);

                // Token 8 is skipped and value stays null, so the key is still stored, with null.
                if (((ByteCharMap) parser.lexer).token == 8) {
                    ((ByteCharMap) parser.lexer).nextToken();
                } else {
                    value = parser.parseObject(fieldType, (Object) key);
                }

                bean.putValue(key, value);
                // Records the value's context but then returns the parser to the object's own
                // context before the next key.
                parser.setContext(context, value, key);
                parser.restoreContext(context);

                // Tokens 20 and 15 end the loop at once, token 13 is consumed and ends it, and any
                // other token continues with the next key.
                if (((ByteCharMap) parser.lexer).token != 20 && ((ByteCharMap) parser.lexer).token != 15) {
                    if (((ByteCharMap) parser.lexer).token != 13) {
                        mark++;
                        continue;
                    }
                    ((ByteCharMap) parser.lexer).nextToken();
                }

                break;

            } while (true);
        } finally {
            parser.restoreContext(context);
        }

        return (T) bean;
    }

    /**
     * Matches the token 12 that deserialize requires at its start.
     */
    @Override
    public int getFastMatchToken() {
        return 12;
    }
}
