package unnamed;

import okhttp3.MediaType;

/**
 * OkHttp's MediaType under its shrunk name: b(text) parses a content type.
 */
public final class ty5 {
    public final MediaType mediaType;

    public ty5(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static ty5 b(String contentType) {
        MediaType parsed = MediaType.parse(contentType);
        return parsed == null ? null : new ty5(parsed);
    }
}
