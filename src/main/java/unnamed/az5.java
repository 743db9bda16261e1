package unnamed;

import okhttp3.RequestBody;

/**
 * OkHttp's RequestBody under its shrunk name: a(type, content) makes a body of text or bytes.
 */
public final class az5 {
    public final RequestBody body;

    public az5(RequestBody body) {
        this.body = body;
    }

    public static az5 a(ty5 type, String content) {
        return new az5(RequestBody.create(type == null ? null : type.mediaType, content));
    }

    public static az5 a(ty5 type, byte[] content) {
        return new az5(RequestBody.create(type == null ? null : type.mediaType, content));
    }
}
