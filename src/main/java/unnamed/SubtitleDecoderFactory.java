package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Makes the decoder for a subtitle format. DEFAULT knows the formats that have a decoder here
 * (PGS).
 */
public interface SubtitleDecoderFactory {
    SubtitleDecoderFactory DEFAULT = new Factory();

    /** The default factory. */
    final class Factory implements SubtitleDecoderFactory {
        public boolean supportsFormat(Format format) {
            return "application/pgs".equals(format.sampleMimeType);
        }

        public SubtitleDecoder createDecoder(Format format) {
            if ("application/pgs".equals(format.sampleMimeType)) {
                return new PgsSubtitleDecoder();
            }
            throw new IllegalArgumentException("Attempted to create decoder for unsupported format");
        }
    }
}
