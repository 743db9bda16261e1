package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Hook for operations on a {@link JsonReader} that are not part of its public API.
 */
public abstract class JsonReaderAccess {
  /**
   * Public and mutable; it stays null until assigned, so any call made through it before then
   * throws NullPointerException.
   */
  public static JsonReaderAccess INSTANCE;

  /**
   * Turns the pending property name of the reader into a value.
   */
  public abstract void promoteNameToValue(JsonReader reader) throws IOException;
}
