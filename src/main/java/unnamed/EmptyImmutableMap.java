/*
 * A singleton empty immutable map. readResolve swaps any deserialized copy for INSTANCE, so only
 * one shared empty instance remains.
 */
package unnamed;

public class EmptyImmutableMap extends AbstractImmutableMap<Object, Object> {
    public static final long serialVersionUID = 0;
    public static final EmptyImmutableMap INSTANCE = new EmptyImmutableMap();

    public EmptyImmutableMap() {
        super(EmptyMapProvider.of(), 0, null);
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
