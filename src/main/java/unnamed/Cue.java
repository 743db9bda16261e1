package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * One subtitle: a text or a bitmap, with where to put it on the video. Float.MIN_VALUE and
 * Integer.MIN_VALUE mark a value as unset. line is in the unit lineType (0 a fraction of the
 * height, else a line count) with lineAnchor (0 start, 1 middle, 2 end); position a fraction of
 * the width with positionAnchor; size and bitmapHeight fractions of the view.
 */
public class Cue {
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final float size;
    public final float bitmapHeight;
    public final boolean windowColorSet;
    public final int windowColor;

    public Cue(CharSequence text) {
        this(text, null, Float.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Float.MIN_VALUE,
                Integer.MIN_VALUE, Float.MIN_VALUE);
    }

    public Cue(CharSequence text, Layout.Alignment alignment, float line, int lineType, int lineAnchor,
               float position, int positionAnchor, float size) {
        this(text, alignment, line, lineType, lineAnchor, position, positionAnchor, size, false, 0);
    }

    public Cue(CharSequence text, Layout.Alignment alignment, float line, int lineType, int lineAnchor,
               float position, int positionAnchor, float size, boolean hasColor, int color) {
        this(text, alignment, null, line, lineType, lineAnchor, position, positionAnchor, size,
                Float.MIN_VALUE, hasColor, color);
    }

    /** A bitmap cue; position and size are fractions of the view. */
    public Cue(Bitmap bitmap, float horizontalPosition, int horizontalGravity, float verticalPosition,
               int verticalGravity, float width, float height) {
        this(null, null, bitmap, verticalPosition, 0, verticalGravity, horizontalPosition,
                horizontalGravity, width, height, false, 0);
    }

    private Cue(CharSequence text, Layout.Alignment alignment, Bitmap bitmap, float line, int lineType,
                int lineAnchor, float position, int positionAnchor, float size, float bitmapHeight,
                boolean hasColor, int color) {
        this.text = text;
        this.textAlignment = alignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = hasColor;
        this.windowColor = color;
    }
}
