/*
 * Shared base for media renderers. It holds the sample stream, its formats and a time offset,
 * tracks a numeric state, and shifts what it reads so buffer times and subsample offsets include
 * the stream offset. enable stores a new stream and notifies subclasses through
 * onStreamFormatsChanged, while start moves the state from 1 to 2 and calls onStarted. Subclasses
 * supply format support, enabling and reset, and may override the empty lifecycle hooks.
 * supportsDrm is a static check of whether DRM init data can be handled by a given session
 * manager.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.util.Assertions;

public abstract class BaseRenderer implements Renderer {
    public RendererCallback eventListener;
    public final int trackIndex;
    public int state;
    public SampleStream stream;
    /**
     * enable asserts this is false; readSource also uses it to choose between -4 and -3 at end of
     * stream.
     */
    public boolean streamIsFinal;
    public Format[] streamFormats;
    /**
     * Added to each buffer time read from the stream and to the subsample offset of each format
     * read.
     */
    public long streamOffsetUs;
    /**
     * Starts true, is cleared by enable, and is set again when a read reaches end of stream.
     */
    public boolean readEndOfStream;
    public int trackType;

    /**
     * Missing init data always passes, and a null manager fails once init data exists; otherwise
     * the manager is treated as a DefaultDrmSessionManager.
     */
    public static boolean supportsDrm(@Nullable TypedHolder<?> drmSessionManager, @Nullable DrmInitData drmInitData) {
        if (drmInitData == null) {
            return true;
        } else if (drmSessionManager == null) {
            return false;
        } else {
            DefaultDrmSessionManager defaultDrmSessionManager = (DefaultDrmSessionManager) drmSessionManager;
            // When an offline license key set is held, support is assumed without inspecting the schemes.
            if (defaultDrmSessionManager.offlineLicenseKeySetId == null) {
                if (DefaultDrmSessionManager.getSchemeDatas(drmInitData, defaultDrmSessionManager.uuid, true) == null) {
                    // Without a matching scheme entry, the data is still accepted only if it holds 1 entry
                    // and its first entry matches C.COMMON_PSSH_UUID.
                    if (drmInitData.schemeDataCount != 1 || !drmInitData.get(0).matches(C.COMMON_PSSH_UUID)) {
                        return false;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("DrmInitData only contains common PSSH SchemeData. Assuming support for: ");
                    sb.append(defaultDrmSessionManager.uuid);
                    sb.toString();
                }
                String str = drmInitData.schemeType;
                // A null, "cenc" or unlisted scheme passes; "cbc1", "cbcs" and "cens" need Util.SDK_INT
                // of at least 25.
                return str == null || "cenc".equals(str) || (!"cbc1".equals(str) && !"cbcs".equals(str) && !"cens".equals(str)) || Util.SDK_INT >= 25;
            }
            return true;
        }
    }

    public BaseRenderer(int i) {
        this.trackIndex = i;
        // A new renderer counts as at end of stream until enable supplies a stream.
        this.readEndOfStream = true;
    }

    public abstract int supportsFormat(Format format) throws ExoPlaybackException;

    /**
     * The code treats -4 as a buffer read and -5 as a format read; any other result is returned
     * unchanged.
     */
    public final int readSource(VideoFormatHolder videoFormatHolder, DecoderInputBuffer decoderInputBuffer, boolean z) {
        int readData = this.stream.readData(videoFormatHolder, decoderInputBuffer, z);
        if (readData == -4) {
            if (decoderInputBuffer.isEndOfStream()) {
                this.readEndOfStream = true;
                // At end of stream, -4 is returned only when the stream is final; otherwise -3 is
                // returned in its place.
                return this.streamIsFinal ? -4 : -3;
            } else {
                // Shifts the buffer time by the stream offset; for example, 2000 with an offset of
                // 1000000 becomes 1002000.
                decoderInputBuffer.timeUs += this.streamOffsetUs;
            }
        } else if (readData == -5) {
            Format format = videoFormatHolder.format;
            long j = format.subsampleOffsetUs;
            // Long.MAX_VALUE is left as is; any other offset is shifted by copying the format and
            // replacing the holder's format.
            if (j != Long.MAX_VALUE) {
                videoFormatHolder.format = format.copyWithSubsampleOffsetUs(j + this.streamOffsetUs);
            }
        }
        return readData;
    }

    @Override
    public void handleMessage2(int i, Object obj) throws ExoPlaybackException {
        
    }

    public void onResetState(boolean z) throws ExoPlaybackException {
        
    }

    public abstract void onEnabled(long j, boolean z) throws ExoPlaybackException;

    public void onStarted() throws ExoPlaybackException {
        
    }

    public void onStopped() throws ExoPlaybackException {
        
    }

    public void onStreamFormatsChanged(Format[] formatArr, long j) throws ExoPlaybackException {
        
    }

    public final void enable(Format[] formatArr, SampleStream sampleStream, long j) throws ExoPlaybackException {
        // Enabling again after the stream was marked final fails this assertion.
        Assertions.checkState(!this.streamIsFinal);
        this.stream = sampleStream;
        this.readEndOfStream = false;
        this.streamFormats = formatArr;
        this.streamOffsetUs = j;
        // Called last, so subclasses see the new stream, formats and offset already stored.
        onStreamFormatsChanged(formatArr, j);
    }

    @Override
    public MediaClock getMediaClock() {
        return null;
    }

    public final BaseRenderer self() {
        return this;
    }

    public int getStatus() throws ExoPlaybackException {
        return 0;
    }

    public final void start() throws ExoPlaybackException {
        // Only a renderer in state 1 may start, and the state becomes 2 before onStarted runs.
        Assertions.checkState(this.state == 1);
        this.state = 2;
        onStarted();
    }

    public abstract void reset();
}
