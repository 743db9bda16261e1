/*
 * Coerces a configuration value to a Boolean. A Boolean is returned as is, and a String is tested
 * against ContentState's true and false patterns. Any other input, including null, a non-string,
 * or a string matching neither pattern, yields null.
 */
package unnamed;

public final class BooleanCoercer extends ConfigStats {
    public BooleanCoercer(FieldDescriptor parent, String key, Boolean defaultValue) {
        super(parent, key, defaultValue, null);
    }

    @Override
    public final Object coerce(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof String) {
            String val = (String) obj;
            // The true pattern is checked first, so a string matching both patterns becomes TRUE.
            if (ContentState.TRUE_PATTERN.matcher(val).matches()) {
                return Boolean.TRUE;
            }
            if (ContentState.FALSE_PATTERN.matcher(val).matches()) {
                return Boolean.FALSE;
            }
        }
        String key = super.getKey();
        String valueOf = String.valueOf(obj);
        StringBuilder stringBuilder = new StringBuilder(LogUtils.lengthPlusInt(key, 28) + valueOf.length());
        stringBuilder.append("Invalid boolean value for ").append(key).append(": ").append(valueOf).toString();
        return null;
    }
}
