package unnamed;

import java.lang.reflect.Type;

/**
 * Reads a value of a type from the parser; getFastMatchToken is the token the value starts with
 * (fastjson's JSONToken numbers, e.g. 12 for '{').
 */
public interface ObjectDeserializer {
    <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName);

    int getFastMatchToken();
}
