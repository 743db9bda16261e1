/*
 * Forwards each call of the player contract unchanged to the wrapped player and returns its result
 * as is, holding no state of its own. A subclass overrides only the calls it changes and can call
 * super to reach the wrapped player for the rest, so the order and threads of calls are whatever
 * the caller and the wrapped player use.
 */
package unnamed;

import android.media.MediaFormat;
import android.view.TextureView;

import java.io.IOException;

/**
 * Hands every call of the player contract on to the player it wraps. The buffering players
 * (SqlFrameBuffer, DbBufferedPlayer, VideoFramePlayer) extend it and take over the calls they
 * buffer.
 */
public class PlayerWrapper implements FramePlayer {

    /**
     * The wrapped player, fixed at construction; every method reaches it directly.
     */
    public final FramePlayer player;

    public PlayerWrapper(FramePlayer player) {
        this.player = player;
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    @Override
    public void setVideoRect(int vwLeft, int vwTop, int vwRight, int vwBottom, int width, int height) {
        player.setVideoRect(vwLeft, vwTop, vwRight, vwBottom, width, height);
    }

    @Override
    public void setDataSource(String codecName, MediaFormat format) throws IOException {
        player.setDataSource(codecName, format);
    }

    /**
     * The wrapped player's boolean result comes back unchanged; the keyed variant below forwards
     * its key flag the same way.
     */
    @Override
    public boolean pushFrame(byte[] b, long timestampUs) {
        return player.pushFrame(b, timestampUs);
    }

    @Override
    public boolean pushFrameWithKeyFlag(byte[] b, long timestampUs, boolean keyFlag) {
        return player.pushFrameWithKeyFlag(b, timestampUs, keyFlag);
    }

    @Override
    public void prepare() {
        player.prepare();
    }

    @Override
    public void start3() {
        player.start3();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public TextureView getVideoView() {
        return player.getVideoView();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void seekToStart() {
        player.seekToStart();
    }

    @Override
    public void resume() {
        player.resume();
    }

    @Override
    public void flush() {
        player.flush();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public long getPosition() {
        return player.getPosition();
    }
}
