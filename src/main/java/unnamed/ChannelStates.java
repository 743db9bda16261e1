package unnamed;

import java.util.ArrayList;

/**
 * The multi-channel live view's players, one per channel in channel order; setState sets the state
 * of the channel's player, and a channel with no player yet is left alone.
 */
public class ChannelStates {

    public ArrayList<VideoPlayer> states = new ArrayList<>();

    public void setState(int channel, VideoPlayer.PlayerState state) {
        if (channel < states.size()) {
            states.get(channel).setState(state);
        }
    }
}
