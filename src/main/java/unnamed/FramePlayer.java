/*
 * Player contract fed with encoded frames. It takes a codec name and MediaFormat, accepts byte
 * frames with microsecond timestamps and an optional key-frame flag, and renders into a
 * TextureView. It also offers volume, layout, pause, seek, flush and position controls.
 */
package unnamed;

import android.media.MediaFormat;
import android.view.TextureView;

import java.io.IOException;

public interface FramePlayer {

    void setVolume(float volume);

    void setVideoRect(int vwLeft, int vwTop, int vwRight, int vwBottom,
                             int width, int height);

    void setDataSource(String codecName, MediaFormat format) throws IOException;

    boolean pushFrame(byte[] b, long timestampUs);

    boolean pushFrameWithKeyFlag(byte[] b, long timestampUs, boolean keyFlag);

    void prepare();

    void start3();

    void release();

    TextureView getVideoView();

    void reset();

    void seekToStart();

    void resume();

    void flush();

    void pause();

    void stop();

    long getPosition();
}
