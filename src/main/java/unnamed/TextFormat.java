package unnamed;

/**
 * A TTML region: where its cues go. position and line are fractions of the width and height
 * (lineType 0), width a fraction of the width; Float.MIN_VALUE marks a value as unset.
 */
public final class TextFormat {
    public final String id;
    public final float position;
    public final float line;
    public final int lineType;
    public final float width;

    public TextFormat(String id) {
        this(id, Float.MIN_VALUE, Float.MIN_VALUE, Integer.MIN_VALUE, Float.MIN_VALUE);
    }

    public TextFormat(String id, float position, float line, int lineType, float width) {
        this.id = id;
        this.position = position;
        this.line = line;
        this.lineType = lineType;
        this.width = width;
    }
}
