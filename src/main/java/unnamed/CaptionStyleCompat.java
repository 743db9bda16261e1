package unnamed;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.accessibility.CaptioningManager;

public final class CaptionStyleCompat {
    /**
     * Fallback values for any property a platform caption style leaves unset.
     */
    public static final CaptionStyleCompat DEFAULT_STYLE =
            new CaptionStyleCompat(
                    Color.WHITE, Color.BLACK, Color.TRANSPARENT, 0, Color.WHITE, null);

    /** The preferred foreground color for video captions. */
    public final int foregroundColor;
    /** The preferred background color for video captions. */
    public final int backgroundColor;
    /** The preferred window color for video captions. */
    public final int windowColor;
    /** The preferred edge type for video captions. */
    public final int edgeType;
    /** The preferred edge color for video captions. */
    public final int edgeColor;
    /** The preferred typeface for video captions. */
    public final Typeface typeface;

    /**
     * Creates an instance from a {@link CaptioningManager.CaptionStyle}.
     *
     * @param captionStyle The {@link CaptioningManager.CaptionStyle} to convert.
     * @return The equivalent {@link CaptionStyleCompat} instance.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static CaptionStyleCompat createFromCaptionStyle(CaptioningManager.CaptionStyle captionStyle) {
        // From SDK 21 each property is checked with its has method and falls back to DEFAULT_STYLE
        // when unset.
        if (Util.SDK_INT >= 21) {
            return new CaptionStyleCompat(
                    captionStyle.hasForegroundColor()
                            ? captionStyle.foregroundColor
                            : DEFAULT_STYLE.foregroundColor,
                    captionStyle.hasBackgroundColor()
                            ? captionStyle.backgroundColor
                            : DEFAULT_STYLE.backgroundColor,
                    captionStyle.hasWindowColor() ? captionStyle.windowColor : DEFAULT_STYLE.windowColor,
                    captionStyle.hasEdgeType() ? captionStyle.edgeType : DEFAULT_STYLE.edgeType,
                    captionStyle.hasEdgeColor() ? captionStyle.edgeColor : DEFAULT_STYLE.edgeColor,
                    captionStyle.getTypeface());
        }
        // Below SDK 21 the fields are copied as they are, and the window color is fixed to
        // transparent because CaptionStyle has no window color there.
        return new CaptionStyleCompat(
                captionStyle.foregroundColor,
                captionStyle.backgroundColor,
                Color.TRANSPARENT,
                captionStyle.edgeType,
                captionStyle.edgeColor,
                captionStyle.getTypeface());
    }

    public CaptionStyleCompat(
            int foregroundColor,
            int backgroundColor,
            int windowColor,
            int edgeType,
            int edgeColor,
            Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }
}
