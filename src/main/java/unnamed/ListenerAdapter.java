package unnamed;

/**
 * Holds the controller as given and adds no methods.
 */
public class ListenerAdapter implements SocketRequestTask.Callback {

    public final PatrolNameController callback;

    public ListenerAdapter(PatrolNameController callback) {
        this.callback = callback;
    }
}
