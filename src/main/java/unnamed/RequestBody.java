/*
 * Describes an HTTP request body by media type, length and a writeTo into a ByteSink. Three static
 * factories build one from a byte array, a file or a string; the string factory encodes to bytes
 * and reuses the byte-array one. isOneShot returns false unless a subclass overrides it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.Okio;
import okio.Source;

public abstract class RequestBody {
    public static RequestBody create(MediaType mediaType, byte[] content) {
        int length = content.length;
        // Offset 0 with the full length always passes for a non-null array; a null array throws
        // NullPointerException at content.length.
        Util.checkOffsetAndCount(content.length, 0, length);
        return new ByteArrayRequestBody(mediaType, length, content, 0);
    }

    public abstract long contentLength() throws IOException;

    public abstract MediaType contentType();

    public abstract void writeTo(ByteSink byteSink) throws IOException;

    public static RequestBody create(final MediaType contentType, final File file) {
        if (file != null) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return contentType;
                }

                @Override
                public long contentLength() {
                    return file.length();
                }

                @Override
                public void writeTo(ByteSink sink) throws IOException {
                    // Opens a new source on every call, so the body can be written more than once.
                    // The source is closed on both paths. If closing fails after a write error,
                    // that failure is dropped so the write error is the one thrown.
                    Source source = Okio.source(file);
                    try {
                        sink.writeAll(source);
                    } catch (Throwable e) {
                        if (source != null) {
                            try {
                                source.close();
                            } catch (Throwable ignored) {
                            }
                        }
                        throw e;
                    }
                    if (source != null) {
                        source.close();
                    }
                }
            };
        }
        throw new NullPointerException("file == null");
    }

    public static RequestBody create(MediaType contentType, String content) {
        Charset charset = StandardCharsets.UTF_8;
        // A type without a charset gets UTF-8 and has "; charset=utf-8" appended, e.g. text/plain
        // becomes text/plain; charset=utf-8. A null type stays null and the text is encoded as
        // UTF-8.
        if (contentType != null) {
            charset = contentType.charset();
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        return create(contentType, content.getBytes(charset));
    }

    public boolean isOneShot() {
        return false;
    }
}
