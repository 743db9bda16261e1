package unnamed;

/**
 * Tells kinds of media apart by their mime type.
 */
public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    /** Whether the mime type is of a text track: "text/..." or one of the subtitle formats. */
    public static boolean isText(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return mimeType.startsWith("text/") || "application/cea-608".equals(mimeType)
                || "application/cea-708".equals(mimeType) || "application/ttml+xml".equals(mimeType)
                || "application/x-subrip".equals(mimeType) || "application/pgs".equals(mimeType)
                || "application/x-quicktime-tx3g".equals(mimeType) || "application/dvbsubs".equals(mimeType);
    }
}
