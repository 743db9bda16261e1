package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Hands player messages to their targets.
 */
public final class EventDispatcher {

    /**
     * Delivers message to its target unless it was canceled, then records the delivery, which
     * wakes a sender waiting in waitForResult.
     */
    public static void dispatchPlayback(EventDispatcher player, PlayerMessage message)
            throws ExoPlaybackException {
        try {
            if (!message.isCanceled()) {
                message.target.handleMessage(message.type, message.payload);
            }
        } finally {
            message.setResult(true);
        }
    }
}
