/*
 * A configuration parameter with no default value that accepts only String values. coerce passes
 * strings through and turns anything else into null.
 */
package unnamed;

public final class StringParam extends ConfigStats {
    public StringParam(
        final FieldDescriptor descriptor, final String name,
        final String description) {
      super(descriptor, name, description, null);
    }

    @Override
    public final Object coerce(Object value) {
      if (value instanceof String) {
        return value;
      }
      return null;
    }
  }
