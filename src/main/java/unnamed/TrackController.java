/*
 * Declares the controls for a track: volume, release, current item, count, selected index, and a
 * time update that takes a current time in milliseconds but a duration and buffered position in
 * microseconds.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface TrackController {
    void setVolume(float volume);

    void release();

    interface TrackListener {
    }

    @Nullable
    Object getCurrentItem();

    int getCount();

    int getSelectedIndex();

    void updateTimes(long currentTimeMs, long durationUs, long bufferedPositionUs);

}
