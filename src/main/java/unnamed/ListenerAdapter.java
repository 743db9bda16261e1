package unnamed;

/**
 * Hands the end of a patrol task (set or go to a preset) on to the controller.
 */
public class ListenerAdapter implements SocketRequestTask.Callback, UdpPacketSendTask.CompletionCallback {

    public final PatrolNameController callback;

    public ListenerAdapter(PatrolNameController callback) {
        this.callback = callback;
    }
}
