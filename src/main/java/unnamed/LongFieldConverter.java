/*
 * Coerces a value to a Long: a Long passes through, a decimal string is parsed, and anything else,
 * including null or an unparseable string, yields null.
 */
package unnamed;

public final class LongFieldConverter extends ConfigStats {
  public LongFieldConverter(FieldDescriptor descriptor, String str, Long l) {
    super(descriptor, str, l, null);
  }

  @Override
  public final Object coerce(Object obj) {
    if (obj instanceof Long) {
      return (Long) obj;
    }
    if (obj instanceof String) {
      try {
        // A string such as "12a" throws here and falls through to the null result.
        return Long.valueOf(Long.parseLong((String) obj));
      } catch (NumberFormatException e) {
      }
    }
    String key = super.getKey();
    String valueString = String.valueOf(obj);
    // The message is built but never reported.
    StringBuilder stringBuilder = new StringBuilder((25 + String.valueOf(key).length()) + valueString.length());
    stringBuilder.append("Invalid long value for ");
    stringBuilder.append(key);
    stringBuilder.append(": ");
    stringBuilder.append(valueString);
    return null;
  }
}
