/*
 * A deserializer base whose three-argument deserialize forwards to the abstract five-argument one
 * with no format and feature flags 0.
 */
package unnamed;


import java.lang.reflect.Type;

public abstract class BaseObjectDeserializer implements ObjectDeserializer {
    @Override
    public <T> T deserialize(final DefaultJsonParser defaultJsonParser, final Type type, final Object o) {
        return this.deserialize(defaultJsonParser, type, o, null, 0);
    }

    public abstract <T> T deserialize(final DefaultJsonParser parser, final Type type, final Object key, final String format, final int features);
}
