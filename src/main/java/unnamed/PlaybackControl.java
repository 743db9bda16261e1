/*
 * Defines a playback progress control. Callers push duration, playback position, buffered
 * position, enabled state and cue points into it. Registered PlaybackListener objects receive
 * position, seek and buffered-position callbacks from it.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface PlaybackControl {

    void setDuration(long duration);

    void setPosition(long position);

    void setBufferedPosition(long bufferedPosition);

    void setEnabled(boolean enabled);

    void setCuePoints(@Nullable long[] cuePoints, @Nullable boolean[] playedCuePoints, int cuePointCount);

    void addListener(PlaybackControl.PlaybackListener listener);

    void removeListener(PlaybackControl.PlaybackListener listener);

    interface PlaybackListener {
        void onPlaybackPosition(PlaybackControl control, long position);

        void onPlaybackSeek(PlaybackControl control, long position, boolean flag);

        void onBufferedPosition(PlaybackControl control, long position);
    }
}
