/*
 * Wraps a single DecoderStats item as a Runnable, so whichever thread runs it passes the item to
 * the held listener's onItem.
 */
package unnamed;

public class ListenerNotifier2 implements Runnable {

    public final AudioEventDispatch.TaskListener listenerHolder;
    public final DecoderStats item;

    @Override
    public void run() {
        listenerHolder.listener.onItem(item);
    }

    public ListenerNotifier2(AudioEventDispatch.TaskListener listenerHolder, DecoderStats item) {
        this.listenerHolder = listenerHolder;
        this.item = item;
    }
}
