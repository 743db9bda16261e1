package unnamed;

/**
 * Turns a text into the number it stands for.
 */
public interface StringConverter {
    int convert(String text);
}
