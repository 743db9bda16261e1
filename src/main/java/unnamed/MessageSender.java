package unnamed;

/**
 * Takes values and indexes for a message being put together (the LogUtils helpers hand them on).
 */
public interface MessageSender {
    void pushValue(int value);

    void putValue(int pos, ValueSender sender);

    void putIndex(int pos, int index);

    void putStrings(int value, String first, String second, String third);

    void addSender(ValueSender sender);
}
