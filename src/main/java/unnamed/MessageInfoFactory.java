/*
 * Supplies protobuf-lite message metadata. It supports any GeneratedMessageLite subclass and
 * resolves one by asking the class's default instance for its MessageInfo through dynamicMethod.
 */
package unnamed;

public final class MessageInfoFactory implements ClassLookup {
  public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

  @Override
  public final boolean supports(Class<?> type) {
    return GeneratedMessageLite.class.isAssignableFrom(type);
  }

  @Override
  public final MessageInfo resolve(Class<?> clazz) {
    // Classes that are not messages are rejected with an IllegalArgumentException naming the
    // class.
    if (!GeneratedMessageLite.class.isAssignableFrom(clazz)) {
      String name2 = clazz.getName();
      throw new IllegalArgumentException(name2.length() != 0 ? "Unsupported message type: ".concat(name2) : new String("Unsupported message type: "));
    }

    try {
      return (MessageInfo) GeneratedMessageLite.getDefaultInstance(clazz.asSubclass(GeneratedMessageLite.class)).dynamicMethod(3, (Object) null, (Object) null);
    } catch (Exception e) {
      String name = clazz.getName();
      throw new RuntimeException(name.length() != 0 ? "Unable to get message info for ".concat(name) : new String("Unable to get message info for "), e);
    }
  }
}
