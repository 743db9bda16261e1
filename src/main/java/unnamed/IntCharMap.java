package unnamed;

/**
 * The JSON lexer over a string (fastjson's JSONScanner, as the app carried it).
 */
public class IntCharMap extends ByteCharMap {
    public final String text;
    public final int features;

    public IntCharMap(String input, int features) {
        this.text = input;
        this.features = features;
    }

    @Override
    public char charAt(int index) {
        return index >= text.length() ? EOI : text.charAt(index);
    }
}
