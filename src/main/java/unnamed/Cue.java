package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * One subtitle: a text or a bitmap, with where to put it on the video. Float.MIN_VALUE and
 * Integer.MIN_VALUE mark a value as unset. verticalPosition is the line, in the unit verticalUnit
 * (0 a fraction of the height, else a line count) with verticalGravity (0 start, 1 middle, 2 end);
 * horizontalPosition a fraction of the width with horizontalGravity; widthRatio and heightRatio
 * fractions of the view.
 */
public class Cue {
    public final CharSequence text;
    public final Layout.Alignment alignment;
    public final Bitmap bitmap;
    public final float verticalPosition;
    public final int verticalUnit;
    public final int verticalGravity;
    public final float horizontalPosition;
    public final int horizontalGravity;
    public final float widthRatio;
    public final float heightRatio;
    public final boolean hasColor;
    public final int color;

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
        this.alignment = alignment;
        this.bitmap = bitmap;
        this.verticalPosition = line;
        this.verticalUnit = lineType;
        this.verticalGravity = lineAnchor;
        this.horizontalPosition = position;
        this.horizontalGravity = positionAnchor;
        this.widthRatio = size;
        this.heightRatio = bitmapHeight;
        this.hasColor = hasColor;
        this.color = color;
    }
}
