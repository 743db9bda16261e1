package unnamed;

/**
 * The JSON lexer's base (fastjson's JSONLexerBase, as the app carried it): the text is read one
 * character at a time by index.
 */
public abstract class ByteCharMap {
    /** The character after the end of the text. */
    public static final char EOI = 0x1A;

    public abstract char charAt(int index);
}
