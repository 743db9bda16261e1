/*
 * Runnable that passes a player message to EventDispatcher.dispatchPlayback. A checked
 * ExoPlaybackException is rethrown inside a RuntimeException, because run cannot declare it.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public class PlaybackRunnable implements Runnable {
   public final EventDispatcher player;
   public final PlayerMessage playbackInfo;

   public PlaybackRunnable(EventDispatcher player, PlayerMessage playbackInfo) {
      this.player = player;
      this.playbackInfo = playbackInfo;
   }

   @Override
   public void run() {
      try {
         EventDispatcher.dispatchPlayback(this.player, this.playbackInfo);
      } catch (ExoPlaybackException e) {
         throw new RuntimeException(e);
      }
   }
}
