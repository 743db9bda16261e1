/*
 * Mutable holder for one ExoPlayer Format, null until format is assigned.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public final class VideoFormatHolder {
    public Format format;
}
