package unnamed;

/**
 * Gson's reflective adapter factory as far as the app's pieces name it: BoundField, one bound
 * field of a class, with its JSON name and whether it is written and read.
 */
public class ReflectiveTypeAdapterFactory {

    public abstract static class BoundField {
        public final String name;
        public final boolean serialized;
        public final boolean deserialized;

        protected BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }
    }
}
