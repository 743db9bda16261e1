/*
 * Tracks how far an AudioTrack has played, in frames and microseconds. getPlaybackPositionFrames
 * has two paths. It can extrapolate from anchorPosition and the realtime clock, capped at
 * maxPosition. Otherwise it reads the track's head position and widens the unsigned 32-bit counter
 * to 64 bits by counting wrap-arounds in wrapCount and lastHeadPosition. These reads also update
 * headOffset and zeroHeadStartMs, so every call changes state that later calls depend on.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.lang.reflect.Method;

public final class AudioTrackPositionTracker {
    public AudioTrack audioTrack;
    public int bufferSize;
    public int encoding;
    public int sampleRateHz;
    public final PositionListener listener;
    public long zeroHeadStartMs;
    public long anchorPosition = 0;
    public long maxPosition = 0;
    public long stallStartUs = 0;
    public int unchangedCount = 0;
    public AudioTimestampPoller timestamps = null;
    public int lastPlayState = 0;
    public long wrapCount = 0;
    public long lastHeadPosition = 0;
    public long headOffset = 0;
    public boolean usesHeadOffset = false;
    public long pausedPositionUs = 0;
    public Method latencyMethod = null;
    public long pausedDurationUs = 0;
    public boolean isPaused = false;
    public long pauseTimeUs = 0;
    public long pauseStartRealtime;
    public boolean hasPendingReset = false;
    public final long[] positionHistory = new long[10];
    public long lastPlayheadMs = 0;

    public interface PositionListener {
    }

    public boolean isPastPlayhead(long frameCount) {
        // Also true when the head offset is in use and the track is paused (play state 2) at
        // position zero; each getPlaybackPositionFrames call here can update the wrap and offset
        // state.
        return frameCount > getPlaybackPositionFrames() || (this.usesHeadOffset && this.audioTrack.getPlayState() == 2 && getPlaybackPositionFrames() == 0);
    }

    public final long getPlaybackPositionFrames() {
        // Any value other than the unset marker selects extrapolation: elapsed microseconds times
        // sampleRateHz over one million, e.g. 500000 us at 48000 Hz adds 24000 frames to
        // anchorPosition.
        if (this.pauseStartRealtime != -9223372036854775807L) {
            return Math.min(this.maxPosition, this.anchorPosition + ((((SystemClock.elapsedRealtime() * 1000) - this.pauseStartRealtime) * this.sampleRateHz) / 1000000L));
        }
        int playState = this.audioTrack.getPlayState();
        if (playState == 1) {
            return 0L;
        }
        // Masking reads the int as unsigned, so -1 becomes 4294967295.
        long playbackHeadPosition = 4294967295L & this.audioTrack.getPlaybackHeadPosition();
        if (this.usesHeadOffset) {
            if (playState == 2 && playbackHeadPosition == 0) {
                this.headOffset = this.lastHeadPosition;
            }
            playbackHeadPosition += this.headOffset;
        }
        // On SDK 28 and below, a zero reading while playing after a nonzero one returns the last
        // position and records when the zeros began; any other reading clears that time.
        if (Util.SDK_INT <= 28) {
            if (playbackHeadPosition == 0 && this.lastHeadPosition > 0 && playState == 3) {
                if (this.zeroHeadStartMs == -9223372036854775807L) {
                    this.zeroHeadStartMs = SystemClock.elapsedRealtime();
                }
                return this.lastHeadPosition;
            }
            this.zeroHeadStartMs = -9223372036854775807L;
        }
        // The raw head position is a 32-bit counter; count its wrap-arounds
        if (this.lastHeadPosition > playbackHeadPosition) {
            // E.g. a last reading of 4294967290 followed by 5 gives wrapCount 1 and a result of 5
            // plus 4294967296.
            this.wrapCount++;
        }
        this.lastHeadPosition = playbackHeadPosition;
        return playbackHeadPosition + (this.wrapCount << 32);
    }

    public final long framesToMicros(long frames) {
        // Multiplies before dividing to keep precision; sampleRateHz must be nonzero, e.g. 44100
        // frames at 44100 Hz gives 1000000.
        return (frames * 1000000) / this.sampleRateHz;
    }

    public final long getPlaybackPositionUs() {
        return framesToMicros(getPlaybackPositionFrames());
    }

    public final void resetPositionState() {
        this.stallStartUs = 0L;
        this.unchangedCount = 0;
        this.lastPlayState = 0;
        this.pausedPositionUs = 0L;
    }

    public AudioTrackPositionTracker(PositionListener positionListener) {
        if (positionListener == null) {
            throw new NullPointerException();
        }
        this.listener = positionListener;
        if (Util.SDK_INT >= 18) {
            try {
                this.latencyMethod = AudioTrack.class.getMethod("getLatency", null);
            } catch (NoSuchMethodException ignored) {
            }
        }
    }
}
