/*
 * Each method passes its argument straight to the matching ConnectionBase setter and returns true
 * unconditionally, so callers always see the command as handled. No checks or state are kept here.
 */
package unnamed;

/** Implementation of {@link CommandDispatcher} that forwards each command to the player. */
public class PlayerCommandHandler implements CommandDispatcher {

  public boolean setRepeatMode(ConnectionBase player, int repeatMode) {
    player.setRepeatMode(repeatMode);
    return true;
  }

  public boolean seekTo(ConnectionBase player, int windowIndex, long positionMs) {
    player.seekTo(windowIndex, positionMs);
    return true;
  }

  public boolean setShuffle(ConnectionBase player, boolean shuffleModeEnabled) {
    player.setShuffleModeEnabled(shuffleModeEnabled);
    return true;
  }

  public boolean setPlayWhenReady(ConnectionBase player, boolean playWhenReady) {
    player.setPlayWhenReady(playWhenReady);
    return true;
  }
}
