package unnamed;

/**
 * A StringBuilder started with the given text, to append to.
 */
public class StringBuilders {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
